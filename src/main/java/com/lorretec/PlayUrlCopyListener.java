package com.lorretec;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Objects;

public final class PlayUrlCopyListener implements View.OnLongClickListener {
    public final CacheConfig owner;

    public PlayUrlCopyListener(CacheConfig cacheConfig) {
        this.owner = cacheConfig;
    }

    @Override
    public final boolean onLongClick(View view) {
        CacheConfig cacheConfig = this.owner;
        Objects.requireNonNull(cacheConfig);
        ToastUtils.showShort("播放地址已复制");
        ClipboardUtils.copyToClipboard(cacheConfig.getContext(), cacheConfig.video.getPlayUrl(), false);
        return true;
    }
}
