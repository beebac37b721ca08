package com.lorretec;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ViewUtils {
    /**
     * How long a clicked view ignores further clicks.
     */
    public static final long CLICK_PAUSE_MS = 1000;

    /**
     * Called first thing in a click handler: the view takes no further click for a second, so a
     * double press does not open a screen twice.
     */
    public static void checkClick(View view) {
        if (view == null) {
            return;
        }
        view.setClickable(false);
        view.postDelayed(() -> view.setClickable(true), CLICK_PAUSE_MS);
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideKeyboard(View view) {
        KeyboardUtils.hideSoftInput(view);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Removes from collection every element the predicate accepts.
     */
    public static <T> void removeMatching(Collection<T> collection, Predicate<? super T> predicate) {
        for (Iterator<T> it = collection.iterator(); it.hasNext(); ) {
            if (predicate.apply(it.next())) {
                it.remove();
            }
        }
    }

    /**
     * The newest live activity the app's tracker holds, or null when none is.
     */
    public static Activity getTopActivity() {
        List<Activity> activities = ActivityStack.getActivities();
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Starts the intent from the top activity, or from the application as a new task.
     */
    public static void startActivity(Intent intent) {
        ActivityUtils.startActivity(intent);
    }

    /**
     * Closes the open screens of that class before a new one starts, so only one is kept.
     */
    public static void beforeStart(Class<? extends Activity> clazz) {
        for (Activity activity : new java.util.ArrayList<>(ActivityStack.getActivities())) {
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }

    /**
     * Cancels the app's running and queued HTTP calls, so none writes into storage being reset.
     */
    public static void reset() {
        HttpClientFactory.Holder.INSTANCE.client.dispatcher().cancelAll();
    }

    public static Application getApp() {
        return Utils.getApp();
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    /**
     * A black-on-white QR code of text, width by height pixels, with a one-module margin; null
     * when the text cannot be encoded.
     */
    public static Bitmap createQrCode(String text, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The object stored under key in the database's cache table, or null when none is (or it no
     * longer reads back).
     */
    public static Object getValue(String key) {
        CacheEntity entity = AppDataManager.getInstance().database.cacheDao().getByKey(key);
        if (entity == null || entity.data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(entity.data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Stores a serializable value under key in the database's cache table, replacing an older one.
     */
    public static void putValue(String key, Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            return;
        }
        CacheEntity entity = new CacheEntity();
        entity.key = key;
        entity.data = bytes.toByteArray();
        AppDataManager.getInstance().database.cacheDao().insert(entity);
    }

    /**
     * Drops the value stored under key in the database's cache table.
     */
    public static void deleteRecord(String key, Object value) {
        CacheEntity entity = new CacheEntity();
        entity.key = key;
        AppDataManager.getInstance().database.cacheDao().delete(entity);
    }
}
