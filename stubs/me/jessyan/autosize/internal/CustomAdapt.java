package me.jessyan.autosize.internal;

/**
 * Stand-in for AutoSize's CustomAdapt (me.jessyan.autosize, not served by a registry): a screen
 * that gives its own design size, in dp, along its width or its height.
 */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
