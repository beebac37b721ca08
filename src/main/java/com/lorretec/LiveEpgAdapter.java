package com.lorretec;

import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.Epginfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The programmes of the shown channel on the chosen day. The programme on air is tinted, or,
 * while a past programme plays back (catch-up), that one; the day is the adapter's "yyyy-MM-dd"
 * day.
 */
public class LiveEpgAdapter extends BaseQuickAdapter<Epginfo, BaseViewHolder> {
    /** The programme playing back, or -1 while the channel plays live. */
    public int selectedIndex = -1;
    public boolean shiftedBack;
    public String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    public LiveEpgAdapter() {
        super(R.layout.item_live_epg, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, Epginfo item) {
        TextView time = holder.getView(R.id.tvEpgTime);
        TextView title = holder.getView(R.id.tvEpgTitle);
        time.setText(item.start + "-" + item.end);
        title.setText(item.title);
        Date now = new Date();
        boolean onAir = !now.before(item.startdateTime) && !now.after(item.enddateTime);
        int position = data.indexOf(item);
        boolean marked = shiftedBack ? position == selectedIndex : onAir;
        if (marked) {
            TextBuilder.setTextColorRes(mContext, R.color.color_1890FF, time);
            TextBuilder.setTextColorRes(mContext, R.color.color_1890FF, title);
        } else {
            time.setTextColor(-1);
            title.setTextColor(-1);
        }
    }

    /** Marks programme pos as playing back (shifted), or, with -1, the live programme; day is "yyyy-MM-dd". */
    public void updateSelection(int pos, boolean shifted, String day) {
        this.selectedIndex = pos;
        this.shiftedBack = shifted;
        this.day = day;
        notifyDataSetChanged();
    }
}
