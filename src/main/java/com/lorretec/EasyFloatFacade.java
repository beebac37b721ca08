/*
 * Builds and shows floating windows. with() picks a context and returns a FloatRequest. Its show()
 * checks for a layout and overlay permission, then createFloat() builds a FloatManager under a tag
 * that must not already be in the shared FloatWindowManager.windows map. If permission is missing,
 * the request sets itself as the static PermissionFragment callback and adds a headless fragment,
 * and onPermissionResult resumes or reports. updateFloat and dismiss find an existing window by
 * tag to change its layout params or hide it. Errors reach the config's callbacks, and three
 * messages are also thrown.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.widget.ParentFrameLayout;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 悬浮窗请求构造器
 */
public final class EasyFloatFacade {

    /**
     * 伴生对象
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * An Activity is used as is. Any other context is replaced by the activity in
     * ActivityHolder.currentActivity when that weak reference is set and not cleared; otherwise
     * the given context is kept. A permission request in show() needs an Activity.
     */
    public static final FloatRequest with(Context activity) {
        if (activity instanceof Activity) {
            return new FloatRequest(activity);
        }
        WeakReference<Activity> reference = ActivityHolder.currentActivity;
        Activity current = reference != null ? reference.get() : null;
        return new FloatRequest(current != null ? current : activity);
    }

    /**
     * 悬浮窗请求类
     */
    public static final class FloatRequest implements PermissionCallback {

        /**
         * 请求绑定的上下文
         */
        public final Context context;

        /**
         * 悬浮窗配置类
         */
        public final FloatConfig config;

        public FloatRequest(Context activity) {
            this.context = activity;
            // Every config field starts at a default; show() and createFloat() later read the
            // layout, tag, show pattern and callbacks from this config.
            this.config = new FloatConfig(null, null, null, false, false, false, false, false, false,
                                          null, null, false, false, 0, null, null, 0, 0, 0, 0, null,
                                          null, null, null, null, null, false, false, 0, false, 1073741823, null);
        }

        /**
         * Checks run in order. Neither a layout id nor a layout view is an error. A
         * CURRENT_ACTIVITY pattern needs no overlay permission, and neither does any pattern once
         * permission is granted. Otherwise permission is requested, which needs an Activity
         * context.
         */
        public final void show() {
            if (this.config.getLayoutId() == null && this.config.getLayoutView() == null) {
                showError("No layout exception. You need to set up the layout file.");
            } else if (this.config.getShowPattern() == ActivityVisibilityMode.CURRENT_ACTIVITY || OverlayPermissions.hasPermission(this.context)) {
                createFloat();
            } else {
                Context context = this.context;
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // 通过无界面的 Fragment 申请悬浮窗权限，结果回调到 onPermissionResult
                    PermissionFragment.permissionCallback = this;
                    // The activity's local class name is the fragment tag, and
                    // commitAllowingStateLoss lets the commit proceed even after the activity has
                    // saved its state.
                    activity.getFragmentManager().beginTransaction().add(new PermissionFragment(), activity.getLocalClassName())
                            .commitAllowingStateLoss();
                } else {
                    // This message is not in showError's throw list, so it only reaches the
                    // callbacks.
                    showError("Context exception. Request Permission need to pass in a activity context.");
                }
            }
        }

        public final void createFloat() {
            FloatWindowManager w = FloatWindowManager.INSTANCE;
            Context context = this.context;
            FloatConfig config = this.config;
            // A null tag becomes default, so two untagged requests share one key and the second is
            // refused below.
            String floatTag = config.getFloatTag();
            if (floatTag == null) {
                floatTag = "default";
            }
            config.setFloatTag(floatTag);
            ConcurrentHashMap<String, FloatManager> windowMap = FloatWindowManager.windows;
            // A tag already in the map is reported to the callbacks and creation stops without
            // throwing.
            if (windowMap.containsKey(config.getFloatTag())) {

                PopupActionListener valueListener;
                if ((valueListener = config.getCallbacks()) != null) {
                    valueListener.onViewState(false, "Tag exception. You need to set different EasyFloat tag.", null);
                }
                String text = "Tag exception. You need to set different EasyFloat tag.".toString();
                return;
            }
            FloatManager floatManager = new FloatManager(context, config);
            FloatCallback floatCallback = new FloatCallback(config, floatManager);
            // A CURRENT_ACTIVITY window without a token is created only after the activity's
            // content view is laid out, through CallbackRunnable posted to that view.
            if (floatManager.config.getShowPattern() == ActivityVisibilityMode.CURRENT_ACTIVITY && floatManager.getToken() == null) {
                Activity activity = floatManager.getActivity();
                if (activity != null) {
                    View view = activity.findViewById(android.R.id.content);
                    if (view != null) {
                        view.post(new CallbackRunnable(floatCallback, floatManager));
                        return;
                    }
                }
                // With no activity or content view, failure goes to both the FloatCallback and the
                // config callbacks.
                floatCallback.onCreateResult(false);
                PopupActionListener valueListener;
                if ((valueListener = floatManager.config.getCallbacks()) != null) {
                    valueListener.onViewState(false, "Activity is null.", null);
                }
                if (floatManager.config.getFloatCallbacks() != null) {
                    throw null;
                }
            } else {
                // Every other case creates the window now and passes createWindow's success flag
                // on.
                floatCallback.onCreateResult(floatManager.createWindow());
            }
        }

        /**
         * Each message goes to the config callbacks first. Only three exact messages are then
         * thrown as a checked Exception. For example, the no-layout error from show() throws,
         * while the permission-denied message from onPermissionResult does not.
         */
        public final void showError(String it) {
            try {
                PopupActionListener valueListener;
                if ((valueListener = this.config.getCallbacks()) != null) {
                    valueListener.onViewState(false, it, null);
                }
                String text = it.toString();
                if (it.equals("No layout exception. You need to set up the layout file.")
                        || it.equals("Context exception. Activity float need to pass in a activity context.")
                        || it.equals("Uninitialized exception. You need to initialize in the application.")) {
                    throw new Exception(it);
                }
            } catch (Throwable throwable) {
                // This also catches anything the callback itself throws and rethrows it unchanged.
                throw sneakyThrow(throwable);
            }
        }

        @Override
        public void onPermissionResult(boolean isOpen) {
            // true resumes the same createFloat path that show() takes when permission is already
            // granted.
            if (isOpen) {
                createFloat();
            } else {
                showError("No permission exception. You need to turn on overlay permissions.");
            }
        }

        // 不声明 throws 地抛出受检异常
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original Throwable propagates as is. The
            // RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }
    }

    /**
     * 悬浮窗更新方法
     * @param tag      唯一标识
     * @param x        指定坐标x，-1 表示不修改
     * @param y        指定坐标y，-1 表示不修改
     * @param width    宽度，-1 表示不修改
     * @param height   高度，-1 表示不修改
     */
    public static final Unit updateFloat(String tag, int x, int y, int width, int height) {
        FloatManager manager = FloatWindowManager.INSTANCE.getWindow(tag);
        if (manager == null) {
            // Returns null when no window has the tag, but Unit.INSTANCE once one is found, even
            // if nothing changes.
            return null;
        }
        ParentFrameLayout parentLayout = manager.parentLayout;
        if (parentLayout == null) {
            return Unit.INSTANCE;
        }
        // With all four arguments at -1, no field is set and FloatLayoutUpdater runs on the layout
        // 200 ms later.
        if (x == -1 && y == -1 && width == -1 && height == -1) {
            parentLayout.postDelayed(new FloatLayoutUpdater(manager, parentLayout), 200L);
            return Unit.INSTANCE;
        }
        // Each argument other than -1 overwrites only its field. For example, updateFloat(tag,
        // 100, -1, -1, 300) sets x to 100 and height to 300, while y and width stay.
        if (x != -1) {
            manager.getParams().x = x;
        }
        if (y != -1) {
            manager.getParams().y = y;
        }
        if (width != -1) {
            manager.getParams().width = width;
        }
        if (height != -1) {
            manager.getParams().height = height;
        }
        // One updateViewLayout call applies all changed fields together.
        manager.getWindowManager().updateViewLayout(parentLayout, manager.getParams());
        return Unit.INSTANCE;
    }

    /**
     * 隐藏悬浮窗
     */
    public static final FloatResult dismiss(String tag) {
        return FloatWindowManager.INSTANCE.hide(tag, false);
    }
}
