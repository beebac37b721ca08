/*
 * A WebChromeClient for the player page that answers JavaScript dialogs without showing any UI:
 * alerts are confirmed, and confirm and prompt calls are cancelled.
 */
package com.lorretec;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.github.tvbox.osc.ui.activity.PlayActivity;

public class PlayWebChromeClient extends WebChromeClient {

    /**
     * The activity argument is not stored.
     */
    public PlayWebChromeClient(PlayActivity activity) {

    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();
        // Returning true tells the WebView the client handled the dialog, so none is shown; the
        // result still has to be confirmed or cancelled, as it is above.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        result.cancel();
        return true;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning false leaves console messages to the default handling.
        return false;
    }
}
