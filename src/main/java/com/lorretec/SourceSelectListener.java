/*
 * Toggles one source's key in the adapter's selectedKeys when its row is clicked, then redraws
 * only that row.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.bean.SourceBean;

public class SourceSelectListener implements View.OnClickListener {
    public final SourceSelectAdapter adapter;
    public final SourceBean sourceBean;
    public final int position;

    public SourceSelectListener(SourceSelectAdapter sourceSelectAdapter, SourceBean sourceBean, int i) {
        this.adapter = sourceSelectAdapter;
        this.sourceBean = sourceBean;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must hold an Integer: 0 adds the key with value "1", and any other value
        // removes it.
        if (((Integer) view.getTag()).intValue() == 0) {
            this.adapter.selectedKeys.put(this.sourceBean.getKey(), "1");
        } else {
            this.adapter.selectedKeys.remove(this.sourceBean.getKey());
        }
        this.adapter.notifyItemChanged(this.position);
    }
}
