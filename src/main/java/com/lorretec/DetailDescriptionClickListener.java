/*
 * Shows the video's description in a centered full-screen popup when a view on the detail screen
 * is clicked, reading the activity's current video info on every click.
 */
package com.lorretec;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.github.tvbox.osc.ui.view.ContentPopUp;

public final class DetailDescriptionClickListener implements View.OnClickListener {

    public final DetailActivity activity;

    public DetailDescriptionClickListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onClick(View v) {
        DetailActivity activity = this.activity;
        // Clicks made before the video info is loaded do nothing.
        if (activity.vodInfo == null) {
            return;
        }

        String content = activity.formatDescription(activity.vodInfo.des);
        ContentPopUp fullScreen = new ContentPopUp(activity.mContext);
        TextView contentView = fullScreen.contentText;
        // If the popup has no text view, it is still shown, just without the text.
        if (contentView != null) {
            contentView.setText(content);
        }

        fullScreen.popupInfo.gravity = Gravity.CENTER;
        fullScreen.show();

    }
}
