/*
 * Binds plain string items into the backup dialog list, showing each string in tvName and
 * registering both tvName and tvDel as child click targets.
 */
package com.lorretec;

import com.github.tvbox.keshimax.R;

import java.util.ArrayList;

public class BackupDialogAdapter extends BaseQuickAdapter {
    public BackupDialogAdapter() {
        super(R.layout.item_dialog_backup, new ArrayList<String>());
    }

    @Override
    public void convert(BaseViewHolder holder, Object obj) {
        String item = (String) obj;
        holder.setText(R.id.tvName, item);
        holder.addOnClickIds(R.id.tvName);
        holder.addOnClickIds(R.id.tvDel);
    }
}
