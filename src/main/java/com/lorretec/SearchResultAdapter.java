/*
 * Binds search results to either a one-line lite row or a poster grid cell, chosen once from the
 * stored search_view setting, where 0 selects lite and the default 1 selects the grid. Both
 * layouts look up the source name from the video's sourceKey through LiveChannelRepository.
 */
package com.lorretec;

import android.text.TextUtils;
import android.widget.ImageView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.Movie;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SearchResultAdapter extends BaseQuickAdapter<Movie.Video, BaseViewHolder> {
    private final boolean liteLayout;

    public SearchResultAdapter() {
        super((Hawk.get("search_view", 1) == 0) ? R.layout.item_search_lite : R.layout.item_grid, new ArrayList());
        liteLayout = Hawk.get("search_view", 1) == 0;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Movie.Video obj) {
        Movie.Video video = (Movie.Video) obj;
        // This must follow the layout the constructor chose, since the lite layout is only
        // given tvName.
        if (liteLayout) {
            // Null type or note become empty strings, so a lite row reads as source name, two
            // spaces, title, type and note.
            viewHolder.setText(R.id.tvName, String.format("%s  %s %s %s", new Object[]{LiveChannelRepository.get().getSource(video.sourceKey).getName(), video.name, video.type == null ? "" : video.type, video.note != null ? video.note : ""}));
            return;
        }
        viewHolder.setText(R.id.tvName, video.name);
        viewHolder.setText(R.id.tvYear, LiveChannelRepository.get().getSource(video.sourceKey).getName());
        // The note is shown and filled only when it is non-null and non-empty.
        viewHolder.setVisible(R.id.tvNote, video.note != null && !video.note.isEmpty());
        if (video.note != null && !video.note.isEmpty()) {
            viewHolder.setText(R.id.tvNote, video.note);
        }
        ImageView imageView = (ImageView) viewHolder.getView(R.id.ivThumb);
        if (!TextUtils.isEmpty(video.pic)) {
            ImageLoadBuilder imageLoadBuilder = ImageLoader.getInstance().load(video.pic);
            // The cache key joins the picture URL with the row's layout position, so the same
            // picture at two positions gets two keys.
            ImageRequest imageRequest = new ImageRequest(CacheKeys.keyOf(video.pic + "position=" + viewHolder.getLayoutPosition()));
            imageRequest.centerCrop = true;
            // The image is sized to 300 by 400 mm, converted to pixels, with 12 mm rounded
            // corners; one placeholder serves both while loading and on error.
            int iMm2px = AutoSizeUtils.mm2px(mContext, 300.0f);
            int iMm2px2 = AutoSizeUtils.mm2px(mContext, 400.0f);
            imageRequest.width = iMm2px;
            imageRequest.height = iMm2px2;
            imageRequest.setRoundedCorners(AutoSizeUtils.mm2px(mContext, 12.0f), 0);
            imageLoadBuilder.setRequest(imageRequest);
            int i = R.drawable.img_loading_placeholder;
            imageLoadBuilder.placeholder(i);
            imageLoadBuilder.error(i);
            imageLoadBuilder.into(imageView, null);
            return;
        }
        // Without a picture URL the placeholder is set directly and no load starts.
        imageView.setImageResource(R.drawable.img_loading_placeholder);
    }
}
