/*
 * Episode-picker click handler for a ChoosePlayPopUp. It finishes a PlayActivity host, moves the
 * selected mark in the popup's series list to the clicked index, and stores that index as
 * vodInfo.playIndex. It then posts a VodInfoEvent carrying vodInfo on the default EventBus and
 * dismisses the popup. When the given list is empty, finishing the activity is the only effect.
 */
package com.lorretec;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.activity.PlayActivity;
import com.github.tvbox.osc.ui.view.ChoosePlayPopUp;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class PlayIndexClickListener implements BaseQuickAdapter.OnItemClickListener {
  public final Context context;
  public final ChoosePlayPopUp popup;
  public final List list;
  public final VodInfo vodInfo;

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
    Context context = this.context;
    ChoosePlayPopUp popup = this.popup;
    List list = this.list;
    VodInfo vodInfo = this.vodInfo;
    int popupFlag = ChoosePlayPopUp.DEFAULT_FLAG;
    Intrinsics.checkNotNullParameter(popup, "this$0");
    Intrinsics.checkNotNullParameter(list, "$list");
    ViewUtils.checkClick(view);
    if (context instanceof PlayActivity) {
      ((PlayActivity)context).finish();
    }

    BaseQuickAdapter popupAdapter = popup.adapter;
    VodInfo.VodSeries vodSeries = null;
    // The clicked series is looked up before the loop clears the flags, so it can be marked
    // selected again afterwards.
    if (popupAdapter != null) {
      List seriesList = popupAdapter.data;
      if (seriesList != null) {
        vodSeries = (VodInfo.VodSeries)seriesList.get(i);
      }
    }

    VodInfo.VodSeries series;

    if (list.size() > 0) {
      int size = list.size();

      // The loop runs list.size() times but indexes the popup adapter's data, so that data must be
      // at least as long; each cleared row is redrawn.
      for(int index = 0; index < size; ++index) {
        BaseQuickAdapter itemAdapter = popup.adapter;
        Intrinsics.checkNotNull((Object)itemAdapter);
        series = (VodInfo.VodSeries)itemAdapter.data.get(index);
        series.selected = false;
        itemAdapter = popup.adapter;
        Intrinsics.checkNotNull((Object)itemAdapter);
        itemAdapter.notifyItemChanged(index);
      }

      if (vodInfo != null) {
        vodInfo.playIndex = i;
      }

      if (vodSeries != null) {
        vodSeries.selected = true;
      }

      // Example: clicking index 2 of 4 clears rows 0 to 3, marks row 2 selected and redraws it a
      // second time.
      RecyclerView.Adapter selectedAdapter = (RecyclerView.Adapter)popup.adapter;
      if (selectedAdapter != null) {
        selectedAdapter.notifyItemChanged(i);
      }

      EventBus eventBus = EventBus.getDefault();
      VodInfoEvent event = new VodInfoEvent();
      event.vodInfo = vodInfo;
      eventBus.post(event);
      popup.dismiss();
    }

  }

  public PlayIndexClickListener(Context context, ChoosePlayPopUp popup, List list, VodInfo vodInfo) {
    this.context = context;
    this.popup = popup;
    this.list = list;
    this.vodInfo = vodInfo;
  }
}
