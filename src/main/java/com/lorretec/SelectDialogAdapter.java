package com.lorretec;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.github.tvbox.keshimax.R;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SelectDialogAdapter extends oO00OOOo {
    public SelectDialogAdapter() {
        super(R.layout.item_dialog_select, new ArrayList<>());
    }

    /**
     * A selected item shows the ic_select_fill icon ahead of the device's friendly name; other
     * items show the name alone.
     */
    @Override
    public void OooO0Oo(oOOoOOO0 helper, Object o) {
        SelectItem item = (SelectItem) o;
        TextView textView = (TextView) helper.OooO0OO(R.id.tvName);
        if (item.selected) {
            Drawable drawable = ContextCompat.getDrawable(textView.getContext(), R.drawable.ic_select_fill);
            // The icon gets a fixed 20 mm square, converted with AutoSizeUtils so its size scales
            // with the screen.
            drawable.setBounds(0, 0, AutoSizeUtils.mm2px(textView.getContext(), 20), AutoSizeUtils.mm2px(textView.getContext(), 20));
            SpanUtils span = new SpanUtils(textView);
            span.OooO0O0();
            span.OooOo0o=  1;
            span.OooOOo0 = drawable;
            span.OooOOoo = 0;
            span.OooO0O0();
            span.OooOo0o=0;
            span.OooO0O0_2= " ";
            span.OooO00o(item.device.getDetails().getFriendlyName());
            textView.setText(span.OooO0OO());
        } else {
            textView.setText(item.device.getDetails().getFriendlyName());
        }
    }

    @NonNull
    @Override
    public oOOoOOO0 onCreateViewHolder(ViewGroup parent, int viewType) {
        // These holder calls run once per created row, not on every bind.
        oOOoOOO0 holder = super.onCreateViewHolder(parent, viewType);
        holder.OooO0Oo(R.id.tvDel, false);
        holder.OooO0Oo(R.id.tvCopy, false);
        holder.OooO0O0(R.id.tvName);
        return holder;
    }
}
