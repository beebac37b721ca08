package com.github.tvbox.osc.ui.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorretec.AnimationConfig;
import com.lorretec.CollectionUtils;
import com.lorretec.PopClickListener;
import com.lorretec.PopTouchListener;
import com.lorretec.PopupDismissRunnable;
import com.lorretec.PlayerOrientationClickListener;
import com.lorretec.ScaleFormatter;
import com.lorretec.ShowTimeToggleListener;
import com.lorretec.StringCipher;
import com.lorretec.TranslationConfig;
import com.lorretec.UnaryFunction;
import com.lorretec.Unit;
import com.lorretec.ValueHolder2;
import com.lorretec.Function0;
import com.lorretec.Lambda;
import com.lorretec.DownloadClickListener;
import com.github.tvbox.keshimax.R;
import com.orhanobut.hawk.Hawk;

import java.util.Objects;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

@SuppressLint("ClickableViewAccessibility")
public final class PlayerMoreFucPop extends BasePopupWindow {
    public TextView scaleText;
    public TextView progressText;
    public TextView audioTrackText;
    public final ValueHolder2 hideRunnable;

    public TextView orientationText;

    public UnaryFunction<? super TextView, Unit> clickListener;

    public TextView downloadText;

    public TextView timeText;

    public final JSONObject config;
    public final ValueHolder2 handler;
    public static final int DEFAULT_SCALE = 0;

    /* Dismisses the popup when run. */
    public final class HideRunnable implements Runnable {
        @Override
        public void run() {
            PlayerMoreFucPop.this.dismiss();
        }
    }

    public PlayerMoreFucPop(Context context, JSONObject jSONObject) {
        super(context);
        try {
            int i = 0;
            this.config = jSONObject;
            final class HideRunnableProvider extends Lambda<HideRunnable> implements Function0<HideRunnable> {
                public HideRunnableProvider() {
                    super(0);
                }

                @Override
                public final HideRunnable invoke() {
                    return new HideRunnable();
                }
            }
            this.hideRunnable = CollectionUtils.lazy(new HideRunnableProvider());
            this.handler = CollectionUtils.lazy(PlayerHandlerProvider.INSTANCE);
            setContentView(R.layout.player_more_fuc_pop);
            setBackgroundColor(0);
            this.scaleText = (TextView) findViewById(R.id.play_scale);
            this.progressText = (TextView) findViewById(R.id.tiny_progress);
            this.audioTrackText = (TextView) findViewById(R.id.audio_track_select);
            this.orientationText = (TextView) findViewById(R.id.landscape_portrait);
            this.downloadText = (TextView) findViewById(R.id.idm_download);
            this.timeText = (TextView) findViewById(R.id.time_show);
            TextView textView2 = this.orientationText;
            if (textView2 != null) {
                textView2.setOnClickListener(new PlayerOrientationClickListener(this));
            }
            if (jSONObject != null) {
                TextView textView3 = this.scaleText;
                if (textView3 != null) {
                    textView3.setText(ScaleFormatter.format(jSONObject.getInt("sc")));
                }
                updateOrientationLabel();
            }
            TextView textView4 = this.scaleText;
            if (textView4 != null) {
                textView4.setOnClickListener(new PopClickListener(this));
            }
            TextView textView5 = this.progressText;
            if (textView5 != null) {
                Object obj = Hawk.get("mini_progress", Boolean.FALSE);
                textView5.setText(((Boolean) obj).booleanValue() ? StringCipher.decode("", "") : StringCipher.decode("", ""));
            }
            TextView textView6 = this.progressText;
            if (textView6 != null) {
                textView6.setOnClickListener(new PopClickListener(this));
            }
            TextView textView7 = this.audioTrackText;
            if (textView7 != null) {
                textView7.setOnClickListener(new PopClickListener(this));
            }
            TextView textView8 = this.downloadText;
            if (textView8 != null) {
                textView8.setOnClickListener(new DownloadClickListener(this));
            }
            TextView textView9 = this.timeText;
            Boolean bool = Hawk.get("video_show_time", Boolean.FALSE);
            if (bool.booleanValue()) {
                if (textView9 != null) {
                    textView9.setText("屏显开");
                }
                if (textView9 != null) {
                    textView9.setTag(1);
                }
            } else {
                if (textView9 != null) {
                    textView9.setText("屏显关");
                }
                if (textView9 != null) {
                    textView9.setTag(2);
                }
            }
            TextView textView10 = this.timeText;
            if (textView10 != null) {
                textView10.setOnClickListener(new ShowTimeToggleListener(this));
            }
            updateOrientationLabel();
            PopupWindow popupWindow = this.popupWindow;
            View contentView = popupWindow != null ? popupWindow.getContentView() : null;
            ViewGroup viewGroup = contentView instanceof ViewGroup ? (ViewGroup) contentView : null;
            if (viewGroup != null) {
                int childCount = viewGroup.getChildCount();
                while (i < childCount) {
                    viewGroup.getChildAt(i).setOnTouchListener(new PopTouchListener(this));
                    i++;
                }
                return;
            }
            return;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Hands a resolved address to an external downloader (or player). */
    public final void openUrl(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "未找到可打开该视频的应用", Toast.LENGTH_SHORT).show();
        }
    }

    public final Handler getHandler() {
        return (Handler) this.handler.getValue();
    }

    // Dismiss animation: slide out to the right
    @Override
    public Animation onCreateDismissAnimation() {
        TranslationConfig translationConfig = TranslationConfig.TO_RIGHT;
        SparseArray array = new SparseArray<>();
        array.delete(String.valueOf(translationConfig.getClass()).hashCode());
        array.append(String.valueOf(translationConfig.getClass()).hashCode(), translationConfig);
        int i = 0;
        AnimationSet set = new AnimationSet(false);
        if (array != null) {
            for (; i < array.size(); i++) {
                Animation animation = ((AnimationConfig) array.valueAt(i)).buildAnimation(true);
                if (animation.isFillEnabled()) {
                    set.setFillEnabled(true);
                }
                if (animation.getFillBefore()) {
                    set.setFillBefore(true);
                }
                if (animation.getFillAfter()) {
                    set.setFillAfter(true);
                }
                set.addAnimation(animation);
            }
        }
        return set;
    }

    // Show animation: slide in from the right
    @Override
    public Animation onCreateShowAnimation() {
        TranslationConfig translationConfig = TranslationConfig.FROM_RIGHT;
        SparseArray array = new SparseArray<>();
        array.delete(String.valueOf(translationConfig.getClass()).hashCode());
        array.append(String.valueOf(translationConfig.getClass()).hashCode(), translationConfig);
        AnimationSet set = new AnimationSet(false);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                Animation animation = ((AnimationConfig) array.valueAt(i)).buildAnimation(false);
                if (animation.isFillEnabled()) {
                    set.setFillEnabled(true);
                }
                if (animation.getFillBefore()) {
                    set.setFillBefore(true);
                }
                if (animation.getFillAfter()) {
                    set.setFillAfter(true);
                }
                set.addAnimation(animation);
            }
        }
        return set;
    }

    // Pause the auto-hide while a key is down, restart it when the key is released
    @Override
    public boolean onDispatchKeyEvent(KeyEvent keyEvent) {
        Integer num;
        if (keyEvent != null) {
            num = Integer.valueOf(keyEvent.getAction());
        } else {
            num = null;
        }
        if (num != null && num.intValue() == 0) {
            getHandler().removeCallbacksAndMessages(null);
        } else if (num != null && num.intValue() == 1) {
            getHandler().postDelayed((HideRunnable) this.hideRunnable.getValue(), 8000L);
        }
        return false;
    }

    @Override
    public void onShowing() {
        getHandler().postDelayed(new PopupDismissRunnable(this), 8000L);
    }

    public final void updateOrientationLabel() {
        if (CollectionUtils.screenInches(activity) < 20.0d) {
            TextView textView = this.orientationText;
            if (textView != null) {
                textView.setVisibility(0);
            }
            TextView textView2 = this.orientationText;
            if (textView2 != null) {
                textView2.setText("竖屏");
            }
        }
    }

    @Override
    public void onDismiss() {
        Objects.requireNonNull(popupInfo);
        getHandler().removeCallbacksAndMessages(null);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
