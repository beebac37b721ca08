/*
 * Crosswalk UI client that answers page JavaScript dialogs itself: alerts are confirmed, while
 * confirms and prompts are cancelled. Returning true marks each as handled.
 */
package com.lorretec;

import org.xwalk.core.XWalkJavascriptResult;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public class XWalkUiClientImpl extends XWalkUIClient {
    public XWalkUiClientImpl(CacheConfig cacheConfig, XWalkView xWalkView) {
        super(xWalkView);
    }

    @Override
    public boolean onConsoleMessage(XWalkView xWalkView, String message, int lineNumber, String sourceId, ConsoleMessageType messageType) {
        // False leaves console messages to the default handling.
        return false;
    }

    @Override
    public boolean onJsAlert(XWalkView xWalkView, String url, String message, XWalkJavascriptResult jsResult) {
        jsResult.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(XWalkView xWalkView, String url, String message, XWalkJavascriptResult jsResult) {
        jsResult.cancel();
        return true;
    }

    @Override
    public boolean onJsPrompt(XWalkView xWalkView, String url, String message, String defaultValue, XWalkJavascriptResult jsResult) {
        // Cancelling means the page gets no prompt text back.
        jsResult.cancel();
        return true;
    }
}
