/*
 * Binds the number and name of each live channel and colours the playing channel's row unless that
 * row is also selected; playingIndex and selectedIndex, with -1 for none, decide which rows
 * redraw.
 */
package com.lorretec;

import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.LiveChannelItem;

import java.util.ArrayList;

public class LiveChannelAdapter extends BaseQuickAdapter
{
    public int playingIndex = -1;
    public int selectedIndex = -1;

    public LiveChannelAdapter()
    {
        super(R.layout.item_live_channel, new ArrayList());
    }

    @Override
    public void convert(BaseViewHolder helper, Object item)
    {
        LiveChannelItem ci = (LiveChannelItem) item;
        TextView tvChannelNum = (TextView) helper.getView(R.id.tvChannelNum);
        TextView tvChannelName = (TextView) helper.getView(R.id.tvChannelName);
        tvChannelNum.setText(String.format("%s", ci.getChannelNum()));
        tvChannelName.setText(ci.getChannelName());
        // Only a playing row that is not selected gets the highlight; all other rows, the selected
        // one included, use -1, which is opaque white as an ARGB int.
        if (ci.getChannelIndex() == playingIndex && ci.getChannelIndex() != selectedIndex)
        {
            TextBuilder.setTextColorRes(mContext, R.color.color_1890FF, tvChannelNum);
            TextBuilder.setTextColorRes(mContext, R.color.color_1890FF, tvChannelName);
        }
        else
        {
            tvChannelNum.setTextColor(-1);
            tvChannelName.setTextColor(-1);
        }
    }

    /**
     * The indices go to notifyItemChanged as adapter positions, so they must equal each item's
     * channel index for the right rows to redraw. Example: moving from 5 to 7 rebinds rows 5 and
     * 7.
     */
    public void setSelectedIndex(int selectedIndex)
    {
        int oldSelectedIndex = this.selectedIndex;
        this.selectedIndex = selectedIndex;
        if (oldSelectedIndex != -1)
        {
            notifyItemChanged(oldSelectedIndex);
        }

        if (this.selectedIndex != -1)
        {
            notifyItemChanged(this.selectedIndex);
        }
        else if (this.playingIndex != -1)
        {
            // Clearing the selection rebinds the playing row so that it gets its highlight back.
            notifyItemChanged(this.playingIndex);
        }
    }

    public void setPlayingIndex(int playingIndex)
    {
        // An unchanged index returns early, which avoids redundant rebinds.
        if (playingIndex == this.playingIndex)
        {
            return;
        }
        int oldPlayingIndex = this.playingIndex;
        this.playingIndex = playingIndex;
        if (oldPlayingIndex != -1)
        {
            notifyItemChanged(oldPlayingIndex);
        }

        if (this.playingIndex != -1)
        {
            notifyItemChanged(this.playingIndex);
        }
    }
}
