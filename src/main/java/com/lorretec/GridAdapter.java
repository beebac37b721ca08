/*
 * Binds Movie.Video items to either list rows or poster cards, chosen once by the constructor
 * flag. convert fills name and note for both; for cards only, it hides the year, language and area
 * labels and loads the poster.
 */
package com.lorretec;

import android.text.TextUtils;
import android.widget.ImageView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.Movie;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * The videos of one sort: poster cards in a grid, or name and note rows in a list.
 */
public class GridAdapter extends BaseQuickAdapter<Movie.Video, BaseViewHolder> {
    public final boolean list;

    public GridAdapter(boolean list) {
        super(list ? R.layout.item_list : R.layout.item_grid, new ArrayList<>());
        this.list = list;
    }

    @Override
    public void convert(BaseViewHolder holder, Movie.Video item) {
        holder.setText(R.id.tvName, item.name);
        holder.setText(R.id.tvNote, item.note);
        // The note view is hidden when the note is null or empty.
        holder.setVisible(R.id.tvNote, !TextUtils.isEmpty(item.note));
        if (list) {
            return;
        }
        holder.setVisible(R.id.tvYear, false);
        holder.setVisible(R.id.tvLang, false);
        holder.setVisible(R.id.tvArea, false);
        ImageView ivThumb = holder.getView(R.id.ivThumb);
        if (!TextUtils.isEmpty(item.pic)) {
            ImageLoadBuilder builder = ImageLoader.getInstance().load(UrlUtils.fixUrl(item.pic));
            // The cache key is built from poster URL plus name, so the same URL under another name
            // is cached separately.
            ImageRequest request = new ImageRequest(CacheKeys.keyOf(item.pic + item.name));
            request.centerCrop = true;
            // The poster is 300 by 400 mm in AutoSize units, converted to pixels for this screen,
            // with 12 mm rounded corners.
            request.width = AutoSizeUtils.mm2px(mContext, 300.0f);
            request.height = AutoSizeUtils.mm2px(mContext, 400.0f);
            request.setRoundedCorners(AutoSizeUtils.mm2px(mContext, 12.0f), 0);
            builder.setRequest(request);
            builder.placeholder(R.drawable.img_loading_placeholder);
            builder.error(R.drawable.img_loading_placeholder);
            builder.into(ivThumb, null);
        } else {
            // Set explicitly so a recycled card does not keep the previous item's poster.
            ivThumb.setImageResource(R.drawable.img_loading_placeholder);
        }
    }
}
