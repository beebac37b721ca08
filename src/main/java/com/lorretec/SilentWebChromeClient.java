/*
 * Suppresses JavaScript dialogs in a WebView by answering them immediately. Alerts are confirmed
 * and prompts and confirms are cancelled, and returning true stops the WebView showing its own
 * dialog. Console messages return false.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.activity.PlayActivity;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class SilentWebChromeClient extends WebChromeClient {
    public SilentWebChromeClient(PlayActivity config) {}
    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        return false;
    }

    @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) { result.confirm(); return true; }
    @Override public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) { result.cancel(); return true; }
    @Override public boolean onJsConfirm(WebView view, String url, String message, JsResult result) { result.cancel(); return true; }

}
