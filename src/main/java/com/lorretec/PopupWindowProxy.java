/*
 * A PopupWindow whose window operations go through a ContextProxy. The proxy hands out a
 * PopupRecord as its window service, and PopupWindow looks that service up through its context.
 * dismiss only forwards to PopupConfig. The actual close happens in dismissSafely, which drops the
 * record from its group, closes the window, then calls release(false) to detach the content view.
 * release(true) also clears the shared record queue for that record's key and cuts every link to
 * the proxy. When the host activity is full screen, showAtLocation shows the popup unfocusable,
 * copies the activity's system UI flags, then restores focus on the live window layout.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.HashMap;
import java.util.LinkedList;

import razerdp.library.R;

public class PopupWindowProxy extends PopupWindow {
    /**
     * Focusability saved before a full-screen show, so it can be restored afterwards.
     */
    public boolean focusableBeforeShow = true;
    /**
     * True only while showAtLocation is adjusting a full-screen show; it is reset at the end of
     * that call.
     */
    public boolean systemUiAdjusted;
    /**
     * Provides the PopupRecord and PopupConfig. It is cleared by release(true), after which
     * dismiss does nothing.
     */
    public ContextProxy contextProxy;

    public PopupWindowProxy(ContextProxy windowContext) {
        super(windowContext);
        this.contextProxy = windowContext;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        // The popup asks for the soft keyboard when it has focus.
        setInputMethodMode(INPUT_METHOD_NEEDED);
    }

    public void release(boolean releaseRecord) {
        if (contextProxy != null) {
            PopupRecord recordWrapper = contextProxy.windowProxy;
            if (recordWrapper != null) {
                try {
                    if (recordWrapper.rootView != null) {
                        // Failures while removing the root view are swallowed, so the content view
                        // is still detached below.
                        recordWrapper.removeViewImmediate(recordWrapper.rootView);
                    }
                } catch (Exception e) {
                }
                if (releaseRecord) {
                    // Every queued record under this record's key is cleared and the key is
                    // removed from the shared static QUEUE_MAP, not just this popup's entry.
                    String key = PopupRecord.Group.Holder.INSTANCE.getKey(recordWrapper);
                    HashMap<String, LinkedList<PopupRecord>> queueMap = PopupRecord.Group.QUEUE_MAP;
                    LinkedList<PopupRecord> queue = queueMap.get(key);
                    if (queue != null) {
                        queue.clear();
                    }
                    queueMap.remove(key);
                    PopupLog.log(PopupLog.Level.d, "WindowManagerProxy", new Object[]{queue, queueMap});
                    // Nulling the record's references lets the window manager, view and config be
                    // collected along with it.
                    recordWrapper.windowManager = null;
                    recordWrapper.rootView = null;
                    recordWrapper.popupConfig = null;
                }
            }
            if (releaseRecord) {
                contextProxy.popupConfig = null;
                contextProxy.windowProxy = null;
            }
        }
        // This runs whatever releaseRecord is, so the content view can be attached to another
        // parent later.
        View contentView = getContentView();
        if (contentView != null) {
            ViewParent parent = contentView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(contentView);
            }
        }
        if (releaseRecord) contextProxy = null;
    }

    /**
     * The finally block always runs release(false), so the content view is detached even when
     * dismiss throws. The record itself is kept for reuse.
     */
    public void dismissSafely() {
        try {
            if (contextProxy != null) {
                PopupRecord.Group.Holder.INSTANCE.remove(contextProxy.windowProxy);
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            release(false);
        }
    }

    @Override
    public void dismiss() {
        // Does nothing when the proxy or config is gone, for example after release(true).
        if (contextProxy != null && contextProxy.popupConfig != null) {
            contextProxy.popupConfig.dismiss(true);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A second call while the popup is already visible is ignored.
        if (isShowing()) return;
        Context anchorContext = parent.getContext();
        Activity activity = CollectionUtils.getActivity(anchorContext, false);
        // Only an Activity-backed context can host the popup. For anything else an error is logged
        // and nothing is shown.
        if (activity == null) {
            Log.e("PopupWindowProxy", CollectionUtils.getString(R.string.basepopup_error_non_act_context));
            return;
        }
        boolean fullScreen;
        try {
            final View decorView = activity.getWindow().getDecorView();
            // Full screen means FLAG_FULLSCREEN on the window, or either hide-navigation flag on
            // the decor view. If reading these throws, the popup is treated as not full screen.
            fullScreen = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0 || (decorView.getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0 || (decorView.getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) != 0;
        } catch (Exception ignored) {
            fullScreen = false;
        }
        if (fullScreen) {
            focusableBeforeShow = isFocusable();
            // The window is added without focus. The saved value is then applied directly to the
            // root view's layout params after showing.
            setFocusable(false);
            systemUiAdjusted = true;
        }
        super.showAtLocation(parent, gravity, x, y);
        if (systemUiAdjusted) {
            // Copies the activity's system UI visibility onto the popup content so the popup keeps
            // the same full-screen state.
            getContentView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            boolean focusable1 = focusableBeforeShow;
            if (contextProxy != null) {
                final PopupRecord wrapper = contextProxy.windowProxy;
                if (wrapper != null && wrapper.windowManager != null) {
                    final ViewGroup rootView = wrapper.rootView;
                    if (rootView != null) {
                        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
                        if (lp instanceof WindowManager.LayoutParams) {
                            // A focusable popup clears both NOT_FOCUSABLE and ALT_FOCUSABLE_IM. A
                            // non-focusable one only sets NOT_FOCUSABLE.
                            if (focusable1) {
                                ((WindowManager.LayoutParams) lp).flags &= ~(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            } else {
                                ((WindowManager.LayoutParams) lp).flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                            }
                        }
                        // Pushes the changed flags to the window that is already shown. Params of
                        // another type are passed on unchanged.
                        wrapper.windowManager.updateViewLayout(rootView, lp);
                    }
                }
            }
            // Brings PopupWindow's own focusable state back in line with the window flags set
            // above.
            setFocusable(focusableBeforeShow);
            systemUiAdjusted = false;
        }
    }

    @Override
    public void update() {
        try {
            // Any exception, including one raised when no record is set, is printed and ignored.
            contextProxy.windowProxy.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A context wrapper that intercepts only WINDOW_SERVICE and passes every other service to the
     * wrapped context.
     */
    public static class ContextProxy extends ContextWrapper {
        public PopupRecord windowProxy;
        public PopupConfig popupConfig;

        public ContextProxy(Context context, PopupConfig popupConfig) {
            super(context);
            this.popupConfig = popupConfig;
        }

        @Override
        public Object getSystemService(String name) {
            if (TextUtils.equals(name, Context.WINDOW_SERVICE)) {
                // The first request wraps the real WindowManager and caches the record. Later
                // requests return that same record until release(true) nulls it, after which a new
                // one is built.
                if (windowProxy != null) return windowProxy;
                WindowManager o = (WindowManager) super.getSystemService(name);
                windowProxy = new PopupRecord(o, popupConfig);
                return windowProxy;
            }
            return super.getSystemService(name);
        }
    }
}
