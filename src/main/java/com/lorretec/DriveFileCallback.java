/*
 * Hands the string result of a drive file request to DriveFileLoader.handleResponse, along with
 * the stored source and error listener, whether it came fresh or from cache; errors run the base
 * handling first.
 */
package com.lorretec;

public final class DriveFileCallback extends StringResponseConverter {
    public final DriveFileLoader driveSource;
    public final DriveLoader.DriveErrorListener callback;

    public DriveFileCallback(DriveFileLoader driveSource, DriveLoader.DriveErrorListener callback) {
        this.driveSource = driveSource;
        this.callback = callback;
    }

    @Override
    public void onError(CallResult<String> callResult) {
        super.onError(callResult);
        // Shows a fixed message through the listener after the base error handling.
        callback.showError("当前网盘内容不支持|或清除缓存后重试");
    }

    @Override
    public void onCache(CallResult<String> callResult) {
        DriveFileLoader.handleResponse(driveSource, callResult, callback);
    }

    @Override
    public void onSuccess(CallResult<String> callResult) {
        DriveFileLoader.handleResponse(driveSource, callResult, callback);
    }
}
