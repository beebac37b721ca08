package com.lorretec;

/**
 * A link of the 自动换源 chain: switchSite offers a site to move to through the callback, or passes
 * the request on to next.
 */
public abstract class SiteSwitchHandler {
    public SiteSwitchHandler next;

    public abstract void switchSite(UnaryFunction<? super SwitchResult, Unit> callback);
}
