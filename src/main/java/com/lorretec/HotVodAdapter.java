/*
 * Binds each hot-list video to a card with a corner label chosen by the "home_rec" setting, an
 * optional note, the name and a poster. The poster is loaded through ImageLoader with a
 * per-position cache key, a fixed card size and rounded corners, and falls back to the loading
 * placeholder.
 */
package com.lorretec;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.SourceBean;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HotVodAdapter extends BaseQuickAdapter {
    public HotVodAdapter() {
        super(R.layout.item_user_hot_vod, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, Object object) {
        Movie.Video item = (Movie.Video) object;
        TextView tvRate = (TextView) helper.getView(R.id.tvRate);
        // A home_rec of 2 labels the card with the name of the video's source and hides the label
        // when the source key is not found; 0 shows a fixed label; any other value hides it.
        if (Hawk.get("home_rec", 0) == 2) {
            SourceBean sourceBean = LiveChannelRepository.get().getSource(item.sourceKey);
            if (sourceBean != null) {
                tvRate.setText(sourceBean.getName());
                tvRate.setVisibility(View.VISIBLE);
            } else {
                tvRate.setVisibility(View.GONE);
            }
        } else if (Hawk.get("home_rec", 0) == 0) {
            tvRate.setText("豆瓣热播");
        } else {
            tvRate.setVisibility(View.GONE);
        }
        TextView tvNote = (TextView) helper.getView(R.id.tvNote);
        // Null and empty notes both hide the note view, so a reused card never keeps the previous
        // item's note.
        if (item.note == null || item.note.isEmpty()) {
            tvNote.setVisibility(View.GONE);
        } else {
            tvNote.setText(item.note);
            tvNote.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tvName, item.name);
        ImageView ivThumb = (ImageView) helper.getView(R.id.ivThumb);
        // Loading uses the URL returned by UrlUtils.fixUrl; a null or empty pic skips loading and
        // shows the placeholder.
        if (!TextUtils.isEmpty(item.pic)) {
            String pic = UrlUtils.fixUrl(item.pic);
            ImageLoadBuilder requestBuilder = ImageLoader.getInstance().load(pic);

            // cache key is built from the raw picture url plus the item position
            ImageRequest options = new ImageRequest(CacheKeys.keyOf(item.pic + "position=" + helper.getLayoutPosition()));
            options.centerCrop = true;
            // Card size is 300 by 400 and the corner radius is 12, all in AutoSize mm units and
            // converted to pixels for the current screen.
            options.width = AutoSizeUtils.mm2px(mContext, 300);
            options.height = AutoSizeUtils.mm2px(mContext, 400);
            options.setRoundedCorners(AutoSizeUtils.mm2px(mContext, 12), 0);
            requestBuilder.setRequest(options);
            requestBuilder.placeholder(R.drawable.img_loading_placeholder);
            requestBuilder.error(R.drawable.img_loading_placeholder);
            requestBuilder.into(ivThumb, null);
        } else {
            ivThumb.setImageResource(R.drawable.img_loading_placeholder);
        }
    }
}
