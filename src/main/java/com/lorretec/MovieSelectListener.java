/*
 * On a tap in the quick-search results, posts the chosen video on the default EventBus as an
 * EventMessage with code 3, then dismisses the dialog.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.bean.Movie;
import org.greenrobot.eventbus.EventBus;

public class MovieSelectListener implements BaseQuickAdapter.OnItemClickListener {

    public final QuickSearchDialog dialog;

    public MovieSelectListener(QuickSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the video from the dialog's search adapter by position, not from the adapter
        // argument.
        Movie.Video video = (Movie.Video) dialog.searchAdapter.data.get(position);
        EventBus.getDefault().post(new EventMessage(3, video));
        dialog.dismiss();
    }
}
