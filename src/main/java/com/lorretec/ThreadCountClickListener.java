/*
 * Reads a thread count from the dialog's text field, saves it under `thread_count` in Hawk and
 * passes it to the settings fragment.
 */
package com.lorretec;

import android.content.DialogInterface;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.Objects;

public final class ThreadCountClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment owner;
    public final EditText input;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsFragment autoBoardingHack1 = owner;
        EditText editText = input;
        Objects.requireNonNull(autoBoardingHack1);
        int threadCount;
        try {
            String inputString = editText.getText().toString().trim();
            threadCount = Integer.parseInt(inputString);
            // Above 30 only a toast is shown and nothing is saved; for example, 40 is rejected.
            if (threadCount > 30) {
                ToastUtils.showShort("线程数量不要超过30,没卵用");
                return;
            }
        } catch (Exception e) {
            // Empty or non-numeric input falls back to 12, which is then saved; for example, "abc"
            // gives 12.
            threadCount = 12;
        }
        // 保存到Hawk数据库
        Hawk.put("thread_count", threadCount);
        autoBoardingHack1.setThreadCount(threadCount);
    }

    public ThreadCountClickListener(SettingsFragment owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }
}
