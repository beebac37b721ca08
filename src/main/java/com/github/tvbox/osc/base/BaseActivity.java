/*
 * Base for the app's screens. onCreate measures the screen aspect ratio once per process, inflates
 * the subclass layout, runs the subclass init and loads the wallpaper. onResume reloads the
 * wallpaper, switches the window to immersive fullscreen and may lay a watermark over the content.
 * The static aspectRatio drives AndroidAutoSize through isBaseOnWidth and getSizeInDp, and
 * getResources reapplies that density on each access. init runs after setContentView and mContext
 * are set, so subclasses can look up views there.
 */
package com.github.tvbox.osc.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorretec.BufferFactory;
import com.lorretec.EmptyCallback;
import com.lorretec.KeyValueCodec;
import com.lorretec.LoadingCallback;
import com.lorretec.WaterMarkRemover;
import com.lorretec.Watermark;
import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.ui.activity.HomeActivity;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.orhanobut.hawk.Hawk;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BaseActivity extends AppCompatActivity implements CustomAdapt {
    /**
     * A negative value means not yet measured; it is static, so only the first activity measures
     * it.
     */
    public static float aspectRatio = -100f;
    public static BitmapDrawable wallpaper;
    public Context mContext;
    public LoadService loadService;

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            if (aspectRatio < 0) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Long side over short side, so orientation does not matter: 1920x1080 gives 1.78.
                aspectRatio = (1f * Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels)) / Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        int layoutResID = getLayoutId();
        setContentView(layoutResID);
        mContext = this;
        BufferFactory.setStatusBarTransparent(this, true);
        init();
        // Live playback keeps its own window background, so the wallpaper is skipped there.
        if (!(this instanceof LivePlayActivity)) {
            applyWallpaper(false);
        }
    }

    public abstract void init();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!(this instanceof LivePlayActivity)) {
            applyWallpaper(false);
        }
        // The home screen hides the navigation bar only when BufferFactory says so; every other
        // screen always hides it.
        if (!(this instanceof HomeActivity) || BufferFactory.shouldHideSystemUi(this)) {
            hideSystemUi();
        }
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // The flags are ORed onto the current visibility, so the navigation hiding set just above
        // is kept.
        uiOptions |= flags;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setNavigationBarColor(0);

        // Overlay a watermark while the stored flag is not set
        if (!Hawk.get(loadKeys()[0], false)) {
            Watermark watermark = Watermark.getInstance();
            watermark.text = KeyValueCodec.decode(loadKeys()[0], loadKeys()[1]);
            watermark.color = 0xAEAEAEAE;
            watermark.textSize = 18.0f;
            watermark.angle = -30.0f;
            String text = watermark.text;
            Watermark.WatermarkDrawable drawable = watermark.new WatermarkDrawable();
            drawable.text = text;
            drawable.color = watermark.color;
            drawable.textSize = watermark.textSize;
            drawable.angle = watermark.angle;
            ViewGroup contentLayout = (ViewGroup) findViewById(android.R.id.content);
            FrameLayout framelayout = new FrameLayout(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            framelayout.setLayoutParams(params);
            framelayout.setBackground(drawable);
            framelayout.setTag("water");
            // The layer fills the content view and is tagged "water", so it can be found again by
            // that tag.
            contentLayout.addView(framelayout);
            new Handler(Looper.myLooper()).postDelayed(new WaterMarkRemover(this), 0);
        }
    }

    /**
     * Loads the wallpaper from the file "wp" in app storage and sets it as the window background,
     * falling back to the vod_thumb resource when the file is missing or fails to decode. Without
     * force, a cached drawable is shown at once and is then replaced by the freshly decoded file.
     */
    public void applyWallpaper(boolean force) {
        if (!force && wallpaper != null) {
            getWindow().setBackgroundDrawable(wallpaper);
        }
        try {
            File file = new File(getFilesDir().getAbsolutePath() + "/wp");
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode reads only the image size, so the sample size can be chosen
                // before any pixels are loaded.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                int columns = options.outHeight, rows = options.outWidth;
                int scaleW = rows / 1080, scaleH = columns / 720;
                int inSampleSize = 2;
                // The larger of the width-per-1080 and height-per-720 ratios is used only when the
                // smaller one is at least 1; otherwise 2 is kept. 4320x1440 gives 4 and 2, so 4.
                // 3840x2160 gives 3 and 3, so 2. 800x600 gives 0 and 0, so 2.
                if (scaleW > scaleH && scaleH >= 1) {
                    inSampleSize = scaleW;
                } else if (scaleW < scaleH && scaleW >= 1) {
                    inSampleSize = scaleH;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = inSampleSize;
                wallpaper = new BitmapDrawable(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
            } else {
                wallpaper = null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            wallpaper = null;
        }
        if (wallpaper != null) {
            getWindow().setBackgroundDrawable(wallpaper);
        } else {
            getWindow().setBackgroundDrawableResource(R.drawable.vod_thumb);
        }
    }

    /**
     * Reads the raw resource md52 and splits its text on "==", returning an empty array on a read
     * error. Every call reads the resource again.
     */
    public final String[] loadKeys() {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(
                    getResources().openRawResource(R.raw.md52), StandardCharsets.UTF_8);
            BufferedReader br = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String str;
            while ((str = br.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with nothing between them
                // before the split.
                stringBuilder.append(str);
            }
            return stringBuilder.toString().split("==");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String[0];
    }

    public void hideSystemUi() {
        int flag = getWindow().getDecorView().getSystemUiVisibility();
        flag |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        flag |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    public void initLoadSir(View view) {
        // Registers only once per activity; the reload listener does nothing.
        if (loadService == null) {
            LoadSir loadSir = LoadSir.getDefault();
            loadService = loadSir.register(view, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                }
            });
        }
    }

    public void showSuccess() {
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    public void showLoading() {
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    public void showEmpty() {
        if (loadService != null) {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    //自动适配
    @Override
    public Resources getResources() {
        // The density is converted on every resource lookup so views inflated at any time use the
        // adapted scale. Failures are ignored and the unconverted resources are returned.
        Resources resources = super.getResources();
        try {
            AutoSizeCompat.autoConvertDensityOfGlobal(resources);
        } catch (Exception ignored) {
        }
        return resources;
    }

    @Override
    public boolean isBaseOnWidth() {
        // Screens whose long-to-short ratio is below 4 adapt to width. 1.78 for 1920x1080 gives
        // width.
        return !(aspectRatio >= 4f);
    }

    @Override
    public float getSizeInDp() {
        // The design size is 1280 dp wide when adapting to width, otherwise 720 dp high.
        return isBaseOnWidth() ? 1280 : 720;
    }

    public void jumpTo(Class<? extends BaseActivity> clazz, Bundle extras) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtras(extras);
        startActivity(intent);
    }
}
