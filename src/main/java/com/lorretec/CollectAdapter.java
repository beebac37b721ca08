/*
 * Binds each collection cell to a VodItem: its name, the name of its site looked up by sourceKey,
 * and its picture, with the grid's language, area and note labels hidden.
 */
package com.lorretec;

import android.text.TextUtils;
import android.widget.ImageView;

import com.github.tvbox.keshimax.R;

import java.util.ArrayList;

/**
 * The collection grid: one collected video (name, site, picture) per cell.
 */
public class CollectAdapter extends BaseQuickAdapter<VodItem, BaseViewHolder> {
    public CollectAdapter() {
        super(R.layout.item_grid, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, VodItem item) {
        holder.setVisible(R.id.tvLang, false);
        holder.setVisible(R.id.tvArea, false);
        holder.setVisible(R.id.tvNote, false);
        holder.setText(R.id.tvName, item.name);
        // A site missing from the current config leaves the label blank instead of failing.
        com.github.tvbox.osc.bean.SourceBean source = LiveChannelRepository.get().getSource(item.sourceKey);
        holder.setText(R.id.tvYear, source != null ? source.getName() : "");
        ImageView ivThumb = (ImageView) holder.getView(R.id.ivThumb);
        // With no picture URL the placeholder is set directly, so a recycled cell does not keep an
        // earlier image.
        if (!TextUtils.isEmpty(item.pic)) {
            ImageLoader.getInstance().load(item.pic).placeholder(R.drawable.img_loading_placeholder)
                    .error(R.drawable.img_loading_placeholder).into(ivThumb, null);
        } else {
            ivThumb.setImageResource(R.drawable.img_loading_placeholder);
        }
    }
}
