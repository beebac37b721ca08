/*
 * Long-click handler that copies the player's current play URL to the clipboard and shows a
 * confirmation toast.
 */
package com.lorretec;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.osc.ui.activity.PlayActivity;

import java.util.Objects;

public final class PlayUrlCopyListener implements View.OnLongClickListener {
    public final PlayActivity owner;

    public PlayUrlCopyListener(PlayActivity cacheConfig) {
        this.owner = cacheConfig;
    }

    @Override
    public final boolean onLongClick(View view) {
        PlayActivity cacheConfig = this.owner;
        Objects.requireNonNull(cacheConfig);
        ToastUtils.showShort("播放地址已复制");
        ClipboardUtils.copyToClipboard(cacheConfig.context, cacheConfig.videoView.getPlayUrl(), false);
        // Returning true consumes the long press, so no ordinary click is dispatched after it.
        return true;
    }
}
