package com.lorretec;

import com.github.tvbox.osc.ui.activity.DriveActivity;

public final class DriveFileCallback extends StringResponseConverter {
    public final DriveFileLoader driveSource;
    public final DriveLoader.DriveErrorListener callback;

    public DriveFileCallback(DriveFileLoader driveSource, DriveLoader.DriveErrorListener callback) {
        this.driveSource = driveSource;
        this.callback = callback;
    }

    @Override
    public void onUnsupported(CallResult<String> callResult) {
        // The cast requires the listener to be a DriveActivity.DriveErrorView; any other listener
        // type throws ClassCastException here.
        super.onUnsupported(callResult);
        ((DriveActivity.DriveErrorView) callback).showError("当前网盘内容不支持|或清除缓存后重试");
    }

    /**
     * Fallback loading and reloading share one handler, so both responses are processed
     * identically.
     */
    @Override
    public void loadWithFallback(CallResult<String> callResult) {
        DriveFileLoader.handleResponse(driveSource, callResult, callback);
    }

    @Override
    public void reloadDrive(CallResult<String> callResult) {
        DriveFileLoader.handleResponse(driveSource, callResult, callback);
    }
}
