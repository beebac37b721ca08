/*
 * Click listener that copies a MoreSourceBean's source URL to the clipboard, using the text view's
 * context, when its tag is that bean type.
 */
package com.lorretec;

import android.view.View;
import android.widget.TextView;

import com.github.tvbox.osc.bean.MoreSourceBean;

public final class MoreSourceClickListener implements View.OnClickListener {
    public final TextView textView;
    public final Object tag;

    @Override
    public final void onClick(View view) {
        Object tag = this.tag;
        TextView textView = this.textView;
        // The instanceof check also skips a null tag or any other tag type, so the click then does
        // nothing.
        if (tag instanceof MoreSourceBean) {
            String sourceUrl = ((MoreSourceBean) tag).getSourceUrl();
            ClipboardUtils.copyToClipboard(textView.getContext(), sourceUrl, true);
        }
    }

    public MoreSourceClickListener(Object tag, TextView textView) {
        this.tag = tag;
        this.textView = textView;
    }
}
