/*
 * Click handler for a search screen: each click first passes the view through a click check, then
 * empties the activity's search text field.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.SearchActivity;

public class ClearSearchClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public ClearSearchClickListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        ViewUtils.checkClick(view);
        this.activity.searchEdit.setText("");
    }
}
