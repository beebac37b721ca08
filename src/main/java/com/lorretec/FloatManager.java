/*
 * Owns one floating window. It builds cached WindowManager.LayoutParams from the FloatConfig and
 * picks the activity's or the application's window manager by show pattern. createWindow adds a
 * ParentFrameLayout holding the config's content; a posted onShown then records the measured size,
 * starts the enter animator or makes the window focusable for edit text, and reports focus.
 * DragListener moves the window by raw touch deltas and has FloatWindowAdsorber snap it to an edge
 * on release, except while config.isAnim() is set. hide cancels the animator, clears parentLayout,
 * unregisters this manager from FloatWindowManager.windows and removes the view.
 */
package com.lorretec;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.widget.ParentFrameLayout;

import java.lang.ref.WeakReference;

/**
 * One float window: builds it from its config (layout, tag, show pattern, position), adds it to
 * the window manager, lets it be dragged, and removes it again.
 */
public final class FloatManager {
    /**
     * Told whether a window was created; a created window is then registered under its tag.
     */
    public interface CreateCallback {
        void onCreateResult(boolean created);
    }

    public final Context context;
    public final FloatConfig config;
    public ParentFrameLayout parentLayout;
    public Animator animator;
    /**
     * Measured size of the root, -1 until onShown has run.
     */
    public int lastWidth = -1;
    public int lastHeight = -1;
    /**
     * Created in createWindow before the drag listener is attached, since ACTION_DOWN uses it.
     */
    public FloatWindowAdsorber touchUtils;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    /**
     * Raw screen coordinates of the previous touch event, used to compute each move's delta.
     */
    private float lastX;
    private float lastY;

    public FloatManager(Context context, FloatConfig config) {
        this.context = context;
        this.config = config;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return getParams();
    }

    public WindowManager.LayoutParams getParams() {
        // Built once and reused, so the activity token and start position are taken at the first
        // call; later changes to the config's location do not move the window.
        if (params == null) {
            params = new WindowManager.LayoutParams();
            if (config.getShowPattern() == ActivityVisibilityMode.CURRENT_ACTIVITY) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
                // The token is null while the activity's window is not attached; addView then
                // throws and createWindow reports failure.
                params.token = getToken();
            } else {
                params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE;
            }
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.START | Gravity.TOP;
            // One of two fixed flag sets, chosen by the immersion status bar option;
            // adjustForEditText later clears the not-focusable bit from these flags.
            params.flags = config.getImmersionStatusBar() ? 552 : 40;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Position comes from the config's location pair, measured from the top-left corner
            // because of the START|TOP gravity.
            params.x = config.getLocationPair().getFirst();
            params.y = config.getLocationPair().getSecond();
        }
        return params;
    }

    /**
     * A window over the current activity uses that activity's window manager; any other shows
     * over every app through the application's.
     */
    public WindowManager getWindowManager() {
        if (windowManager == null) {
            Context owner = config.getShowPattern() == ActivityVisibilityMode.CURRENT_ACTIVITY
                    ? context : context.getApplicationContext();
            windowManager = (WindowManager) owner.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    public Activity getActivity() {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        WeakReference<Activity> reference = ActivityHolder.currentActivity;
        // Falls back to the last activity held by ActivityHolder; the result is null when none is
        // set or it has been collected.
        return reference != null ? reference.get() : null;
    }

    /**
     * The activity window's token, null while its window is not attached.
     */
    public IBinder getToken() {
        Activity activity = getActivity();
        return activity == null ? null : activity.getWindow().getDecorView().getWindowToken();
    }

    /**
     * Creates the window now (for a creation that had to wait for the activity's window).
     */
    public boolean getResult() {
        return createWindow();
    }

    /**
     * Inflates the layout into a new root, hands it to the config's invoke view, adds it to the
     * window manager and, once laid out, runs the enter animation and reports it shown.
     */
    public boolean createWindow() {
        try {
            parentLayout = new ParentFrameLayout(context);
            parentLayout.setTag(config.getFloatTag());
            View content = config.getLayoutView();
            if (content != null) {
                parentLayout.addView(content);
            } else {
                // With attachToRoot true, inflate returns parentLayout itself, so invokeView then
                // receives the root rather than the inflated child.
                content = LayoutInflater.from(context).inflate(config.getLayoutId(), parentLayout, true);
            }
            touchUtils = new FloatWindowAdsorber(context, config);
            parentLayout.touchListener = new DragListener();
            // Callbacks get onViewState(true) right after this, before the posted onShown runs;
            // any throw from here on is reported as onViewState(false) with the exception text.
            getWindowManager().addView(parentLayout, getParams());
            OnInflatedListener invokeView = config.getInvokeView();
            if (invokeView != null) {
                invokeView.onInflated(content);
            }
            parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new FloatLayoutListener(this, parentLayout));
            // Posted so it runs after the view has been laid out and has measured sizes.
            parentLayout.post(new Runnable() {
                @Override
                public void run() {
                    onShown();
                }
            });
            PopupActionListener callbacks = config.getCallbacks();
            if (callbacks != null) {
                callbacks.onViewState(true, null, parentLayout);
            }
            return true;
        } catch (Exception e) {
            PopupActionListener callbacks = config.getCallbacks();
            if (callbacks != null) {
                callbacks.onViewState(false, e.toString(), null);
            }
            return false;
        }
    }

    private void onShown() {
        // hide may run before this posted call; parentLayout is then null and nothing is done.
        if (parentLayout == null) {
            return;
        }
        lastWidth = parentLayout.getMeasuredWidth();
        lastHeight = parentLayout.getMeasuredHeight();
        WindowAnimation floatAnimator = config.getFloatAnimator();
        if (floatAnimator != null) {
            animator = floatAnimator.enterAnimator(parentLayout, getParams(), getWindowManager(), config.getSidePattern());
        }
        if (animator != null) {
            // Made invisible before the animation starts, and FloatAnimatorListener is given this
            // manager and the layout; the edit-text adjustment below is not done on this path.
            parentLayout.setVisibility(View.INVISIBLE);
            animator.addListener(new FloatAnimatorListener(this, parentLayout));
            animator.start();
        } else if (config.getHasEditText()) {
            adjustForEditText(parentLayout);
        }
        PopupActionListener callbacks = config.getCallbacks();
        if (callbacks != null) {
            callbacks.onViewFocus(parentLayout);
        }
    }

    /**
     * Lets the window take key input, which an edit field in it needs.
     */
    public void adjustForEditText(ParentFrameLayout layout) {
        getParams().flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Needs the view already added, since updateViewLayout throws for a view the window
        // manager does not hold.
        getWindowManager().updateViewLayout(layout, getParams());
    }

    /**
     * Removes the window (at once when {@code immediately}), drops it from the registry and tells
     * the callbacks.
     */
    public void hide(boolean immediately) {
        // Kept locally because parentLayout is cleared before removal, which also makes a pending
        // onShown do nothing.
        ParentFrameLayout layout = parentLayout;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        parentLayout = null;
        String tag = config.getFloatTag();
        // The entry is only removed when it is this manager, so another window registered under
        // the same tag stays.
        if (tag != null && FloatWindowManager.windows.get(tag) == this) {
            FloatWindowManager.windows.remove(tag);
        }
        if (layout != null) {
            try {
                if (immediately) {
                    getWindowManager().removeViewImmediate(layout);
                } else {
                    getWindowManager().removeView(layout);
                }
            } catch (Exception ignored) {
                // the window was already gone
            }
        }
        // Resets the animation flag so dragging and edge snapping work again for this config.
        config.setAnim(false);
        PopupActionListener callbacks = config.getCallbacks();
        if (callbacks != null) {
            // dismiss is called even when there was no window to remove.
            callbacks.dismiss();
        }
    }

    /**
     * Drags the window with the finger and snaps it to an edge when let go; tells the callbacks of
     * each touch.
     */
    private final class DragListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            PopupActionListener callbacks = config.getCallbacks();
            if (callbacks != null) {
                // Called for every event, not only ACTION_DOWN.
                callbacks.onTouchDown(view, event);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    touchUtils.updateBounds(view, getParams());
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (config.isAnim()) {
                        break;
                    }
                    WindowManager.LayoutParams p = getParams();
                    // Adds the finger's travel since the last event; lastX 100 and rawX 130 move
                    // the window 30 px right. The int cast drops fractions at each step.
                    p.x += (int) (event.getRawX() - lastX);
                    p.y += (int) (event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    getWindowManager().updateViewLayout(view, p);
                    if (callbacks != null) {
                        // Moves are also reported as onTouchUp.
                        callbacks.onTouchUp(view, event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (callbacks != null) {
                        callbacks.onTouchUp(view, event);
                    }
                    if (!config.isAnim()) {
                        // Snaps to an edge unless an animation is running.
                        touchUtils.animateToEdge(view, getParams(), getWindowManager());
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}
