/*
 * Kotlin's synthetic default-argument constructor swaps in the declared default for every argument
 * whose mask bit is set. This constructor does so only for bits 3, 9, 10, 14, 15, 17, 18, 19, 24,
 * 27 and 28. For any other set bit it keeps the value passed. It also ignores the marker, which
 * Kotlin only uses to tell that constructor apart.
 */
package com.lzf.easyfloat.data;

import android.view.View;

import com.lorretec.ActivityVisibilityMode;
import com.lorretec.HeightProvider;
import com.lorretec.OnInflatedListener;
import com.lorretec.PopupActionListener;
import com.lorretec.ScreenHeightCalculator;
import com.lorretec.SidePattern;
import com.lorretec.WindowAnimation;

import kotlin.Pair;

/**
 * Stand-in for EasyFloat's float-window settings (com.lzf.easyfloat, not served by a registry):
 * one window's layout, tag, show pattern, position, borders, callbacks and animation state.
 * The constructor has the shape of a Kotlin default-argument constructor: each bit set in
 * {@code mask} (bit 0 = first argument) takes the default for that argument instead.
 */
public class FloatConfig {
    private Integer layoutId;
    private View layoutView;
    private String floatTag;
    private boolean dragEnable;
    private boolean isDrag;
    private boolean isAnim;
    private boolean isShow;
    private boolean hasEditText;
    private boolean immersionStatusBar;
    private SidePattern sidePattern;
    private ActivityVisibilityMode showPattern;
    private boolean widthMatch;
    private boolean heightMatch;
    private int gravity;
    private Pair<Integer, Integer> offsetPair;
    private Pair<Integer, Integer> locationPair;
    private int leftBorder;
    private int topBorder;
    private int rightBorder;
    private int bottomBorder;
    private OnInflatedListener invokeView;
    private PopupActionListener callbacks;
    private Object floatCallbacks;
    private WindowAnimation floatAnimator;
    private HeightProvider displayHeight;
    private Object filterSet;
    private boolean filterSelf;
    private boolean needShow;
    private int layoutChangedGravity;
    private boolean forceLandscape;

    public FloatConfig(Integer layoutId, View layoutView, String floatTag, boolean dragEnable, boolean isDrag,
                       boolean isAnim, boolean isShow, boolean hasEditText, boolean immersionStatusBar,
                       SidePattern sidePattern, ActivityVisibilityMode showPattern, boolean widthMatch,
                       boolean heightMatch, int gravity, Pair<Integer, Integer> offsetPair,
                       Pair<Integer, Integer> locationPair, int leftBorder, int topBorder, int rightBorder,
                       int bottomBorder, OnInflatedListener invokeView, PopupActionListener callbacks,
                       Object floatCallbacks, WindowAnimation floatAnimator, HeightProvider displayHeight,
                       Object filterSet, boolean filterSelf, boolean needShow, int layoutChangedGravity,
                       boolean forceLandscape, int mask, Object marker) {
        this.layoutId = layoutId;
        this.layoutView = layoutView;
        this.floatTag = floatTag;
        this.dragEnable = (mask & (1 << 3)) != 0 || dragEnable;
        this.isDrag = isDrag;
        this.isAnim = isAnim;
        this.isShow = isShow;
        this.hasEditText = hasEditText;
        this.immersionStatusBar = immersionStatusBar;
        this.sidePattern = (mask & (1 << 9)) != 0 ? SidePattern.DEFAULT : sidePattern;
        this.showPattern = (mask & (1 << 10)) != 0 ? ActivityVisibilityMode.CURRENT_ACTIVITY : showPattern;
        this.widthMatch = widthMatch;
        this.heightMatch = heightMatch;
        this.gravity = gravity;
        this.offsetPair = (mask & (1 << 14)) != 0 ? new Pair<>(0, 0) : offsetPair;
        this.locationPair = (mask & (1 << 15)) != 0 ? new Pair<>(0, 0) : locationPair;
        this.leftBorder = leftBorder;
        this.topBorder = (mask & (1 << 17)) != 0 ? -9999 : topBorder;
        this.rightBorder = (mask & (1 << 18)) != 0 ? 9999 : rightBorder;
        this.bottomBorder = (mask & (1 << 19)) != 0 ? 9999 : bottomBorder;
        this.invokeView = invokeView;
        this.callbacks = callbacks;
        this.floatCallbacks = floatCallbacks;
        this.floatAnimator = floatAnimator;
        this.displayHeight = (mask & (1 << 24)) != 0 ? new ScreenHeightCalculator() : displayHeight;
        this.filterSet = filterSet;
        this.filterSelf = filterSelf;
        this.needShow = (mask & (1 << 27)) != 0 || needShow;
        this.layoutChangedGravity = (mask & (1 << 28)) != 0 ? 0x800033 : layoutChangedGravity;
        this.forceLandscape = forceLandscape;
    }

    public Integer getLayoutId() { return layoutId; }
    public void setLayoutId(Integer layoutId) { this.layoutId = layoutId; }
    public View getLayoutView() { return layoutView; }
    public void setLayoutView(View layoutView) { this.layoutView = layoutView; }
    public String getFloatTag() { return floatTag; }
    public void setFloatTag(String floatTag) { this.floatTag = floatTag; }
    public boolean isAnim() { return isAnim; }
    public void setAnim(boolean anim) { isAnim = anim; }
    public boolean getHasEditText() { return hasEditText; }
    public boolean getImmersionStatusBar() { return immersionStatusBar; }
    public SidePattern getSidePattern() { return sidePattern; }
    public ActivityVisibilityMode getShowPattern() { return showPattern; }
    public void setShowPattern(ActivityVisibilityMode showPattern) { this.showPattern = showPattern; }
    public Pair<Integer, Integer> getLocationPair() { return locationPair; }
    public void setLocationPair(Pair<Integer, Integer> locationPair) { this.locationPair = locationPair; }
    public int getLeftBorder() { return leftBorder; }
    public int getTopBorder() { return topBorder; }
    public int getRightBorder() { return rightBorder; }
    public int getBottomBorder() { return bottomBorder; }
    public OnInflatedListener getInvokeView() { return invokeView; }
    public void setInvokeView(OnInflatedListener invokeView) { this.invokeView = invokeView; }
    public PopupActionListener getCallbacks() { return callbacks; }
    public void setCallbacks(PopupActionListener callbacks) { this.callbacks = callbacks; }
    public Object getFloatCallbacks() { return floatCallbacks; }
    public WindowAnimation getFloatAnimator() { return floatAnimator; }
    public HeightProvider getDisplayHeight() { return displayHeight; }
    public int getLayoutChangedGravity() { return layoutChangedGravity; }
    public boolean getForceLandscape() { return forceLandscape; }
    public void setForceLandscape(boolean forceLandscape) { this.forceLandscape = forceLandscape; }
}
