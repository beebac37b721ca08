/*
 * Click handler that marks the search keyboard as shown and adjusts the activity window's flags
 * and soft input mode. After 50 ms it asks the soft keyboard to open for whatever view then holds
 * focus.
 */
package com.lorretec;

import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.github.tvbox.osc.ui.activity.SearchActivity;

/**
 * 搜索页面键盘焦点请求监听器
 * 设置标志位，清除FLAG_ALT_FOCUSABLE_IM标志，延后50毫秒后弹出软键盘
 */
public class SearchFocusClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    /**
     * 构造搜索页面键盘焦点请求监听器
     * @param activity 搜索活动实例
     */
    public SearchFocusClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理点击事件
     * 设置标志位，清除FLAG_ALT_FOCUSABLE_IM标志，弹出软键盘
     */
    @Override
    public void onClick(View v) {
        // 设置软键盘弹出标志位
        SearchActivity.keyboardShown = Boolean.TRUE;
        // 清除FLAG_ALT_FOCUSABLE_IM标志
        activity.getWindow().clearFlags(131072);
        // 延迟50毫秒后弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
                // The focused view is read only when this delayed runnable runs. By then the
                // setSoftInputMode call below has already been applied, because that call runs
                // synchronously in onClick.
                imm.showSoftInput(activity.getCurrentFocus(), 2);
            }
        }, 50);
        // 设置软键盘模式
        activity.getWindow().setSoftInputMode(4);
    }
}
