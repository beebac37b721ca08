/*
 * Renders each quick-search result as one text line: the source name, video name, type and note,
 * with a null type or note shown as empty.
 */
package com.lorretec;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.Movie;

import java.util.ArrayList;

public class QuickSearchAdapter extends BaseQuickAdapter {
    public QuickSearchAdapter() {
        super(R.layout.item_quick_search_lite, new ArrayList<Movie.Video>());
    }

    @Override
    public void convert(BaseViewHolder holder, Object obj) {
        Movie.Video video = (Movie.Video) obj;
        // The source is looked up by the video's sourceKey each time a row is bound.
        String sourceName = LiveChannelRepository.get().getSource(video.sourceKey).getName();
        String name = video.name;
        String type = video.type == null ? "" : video.type;
        String note = video.note == null ? "" : video.note;

        holder.setText(R.id.tvName, String.format("%s  %s %s %s", 
            sourceName, name, type, note));
    }
}
