package com.lorretec;

import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.Subtitle;

import java.util.ArrayList;
import java.util.List;

/**
 * The subtitle search results, one name a row, with a load-more footer that asks for the next
 * page when it comes into view.
 */
public class SubtitleAdapter extends BaseQuickAdapter<Subtitle, BaseViewHolder> {
    public SubtitleAdapter() {
        super(R.layout.item_search_subtitle, new ArrayList<>());
        loadMoreView = new LoadMoreViewIds();
    }

    @Override
    public void convert(BaseViewHolder holder, Subtitle item) {
        ((TextView) holder.getView(R.id.tvName)).setText(item.getName());
    }

    /** A page that a load-more asked for is added below the rows; any other list replaces them. */
    public void setItems(List<Subtitle> items) {
        if (loading) {
            addData(items);
            loadMoreComplete();
        } else {
            setNewData(new ArrayList<>(items));
        }
    }
}
