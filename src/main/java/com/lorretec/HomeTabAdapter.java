package com.lorretec;

import android.view.View;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.HomeTabBean;

import java.util.List;

public final class HomeTabAdapter extends BaseQuickAdapter {
    public HomeTabAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        HomeTabBean entity = (HomeTabBean) obj;
        if (helper != null) {
            helper.setText(R.id.name, "" + (entity != null ? entity.tabName : null) + (entity != null && entity.visible ? StringCipher.decode("", "") : StringCipher.decode("", "")) + "    优先级" + (entity != null ? Integer.valueOf(entity.tabIndex) : null) + "");
        }
    }

    @Override
    public BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder holder = super.createBaseViewHolder(view);
        int[] idArray = {R.id.name};
        holder.addOnClickIds(idArray);
        int[] ids2 = {R.id.name};
        // Registers the name view for child long clicks.
        int i = 0;
        for (int length = ids2.length; i < length; ++i) {
            int element = ids2[i];
            holder.itemChildLongClickViewIds.add(element);
            View v = holder.getView(element);
            if (v != null) {
                if (!v.isLongClickable()) {
                    v.setLongClickable(true);
                }
                v.setOnLongClickListener(new ItemLongClickListener(holder));
            }
        }
        return holder;
    }

}
