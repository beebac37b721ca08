/*
 * Applies a tapped parse entry in the player controller's list. It makes the entry the
 * repository's default parse, redraws the old and new rows, informs the controller's listener and
 * refreshes the controller.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.player.controller.VodController;

import java.util.Objects;

public final class ParseItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final VodController controller;
    public final ParseAdapter adapter;

    public ParseItemClickListener(final VodController controller, final ParseAdapter adapter) {
        this.controller = controller;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int n) {
        VodController vodController;
        ParseAdapter parseAdapter;
        ParseBean parseBean;
        vodController = controller;
        parseAdapter = adapter;
        // Throws NullPointerException at once if no controller was supplied.
        Objects.requireNonNull(vodController);
        parseBean = (ParseBean) parseAdapter.getItem(n);
        // The old default's row is found before setDefaultParse replaces it; swapping these steps
        // would redraw the new row twice and leave the old highlight.
        parseAdapter.notifyItemChanged(parseAdapter.data.indexOf(LiveChannelRepository.get().getDefaultParse()));
        LiveChannelRepository.get().setDefaultParse(parseBean);
        parseAdapter.notifyItemChanged(n);
        final ParseBean parseBean2 = parseBean;
        vodController.listener.onParseSelected(parseBean2);
        vodController.refresh();
    }
}
