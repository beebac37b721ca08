package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Stand-in for razerdp's BasePopupWindow (io.github.razerdp:BasePopup, not served): a popup over
 * the activity's window, built on a {@link PopupWindow}. Subclasses set a layout, may supply show
 * and dismiss animations, and hear about keys, showing and dismissal through the hooks below.
 */
public class BasePopupWindow implements PopupWindow.OnDismissListener {
    public final Activity activity;
    public final PopupWindow popupWindow;
    public final PopupInfo popupInfo = new PopupInfo();
    public View contentView;
    private final Context context;
    private boolean viewCreated;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        this.activity = findActivity(context);
        this.popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        popupWindow.setContentView(contentView);
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public void setBackgroundColor(int color) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Shows the popup over the activity's window at popupInfo.gravity, with the show animation.
     */
    public void show() {
        if (activity == null || activity.isFinishing() || popupWindow.isShowing() || contentView == null) {
            return;
        }
        if (!viewCreated) {
            viewCreated = true;
            listenKeys(contentView);
            onViewCreated(contentView);
        }
        dismissing = false;
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), popupInfo.gravity, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
        onShowing();
    }

    /**
     * Dismisses the popup, after the dismiss animation when there is one.
     */
    public void dismiss() {
        if (!popupWindow.isShowing() || dismissing) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                contentView.post(popupWindow::dismiss);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }

    /**
     * The host is gone: the popup closes at once, without the dismiss animation.
     */
    public void onDestroy() {
        popupWindow.dismiss();
    }

    /**
     * The library's obfuscated name for showing the popup at an anchor; here it is {@link #show()},
     * over the activity's window whatever the anchor.
     */
    public void OooOooO(View anchor, boolean positionMode) {
        show();
    }

    private void listenKeys(View view) {
        view.setOnKeyListener((v, keyCode, event) -> {
            if (onDispatchKeyEvent(event)) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return false;
        });
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listenKeys(group.getChildAt(i));
            }
        }
    }

    /**
     * Called once, before the first show, with the content view.
     */
    public void onViewCreated(View contentView) {
    }

    public Animation onCreateShowAnimation() {
        return null;
    }

    public Animation onCreateDismissAnimation() {
        return null;
    }

    /**
     * A key reached the popup; true consumes it.
     */
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * The popup has just been shown.
     */
    public void onShowing() {
    }

    /**
     * The popup has been dismissed.
     */
    @Override
    public void onDismiss() {
    }

    public static class PopupInfo {
        public int gravity = Gravity.CENTER;
    }
}
