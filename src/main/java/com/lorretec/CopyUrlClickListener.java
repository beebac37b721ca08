/*
 * Click handler that copies the play-URL text of the detail screen to the clipboard as plain text
 * and confirms with a short toast.
 */
package com.lorretec;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.github.tvbox.osc.ui.activity.DetailActivity;

public class CopyUrlClickListener implements View.OnClickListener {
  public final DetailActivity activity;

  public CopyUrlClickListener(DetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    // Every occurrence of the "播放地址：" label is removed from the shown text, so only the address
    // itself is copied.
    ClipData clipData =
        ClipData.newPlainText(null, activity.tvPlayUrl.getText().toString().replace("播放地址：", ""));
    cmb.setPrimaryClip(clipData);
    Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
  }
}
