package com.lorretec;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * How a poster is loaded: its cache key, the size it is scaled to (cropped to fill when
 * centerCrop is set), and rounded corners drawn as the loader's transformation.
 */
public class ImageRequest implements BitmapTransformation {
    public final String key;
    public boolean centerCrop;
    public int width;
    public int height;
    public int radius;
    public int margin;

    public ImageRequest(String key) {
        this.key = key;
    }

    /**
     * Corners of the given radius, the picture inset by margin on every side.
     */
    public void setRoundedCorners(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap input) {
        if (radius <= 0 && margin <= 0) {
            return input;
        }
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(margin, margin, input.getWidth() - margin, input.getHeight() - margin);
        new Canvas(output).drawRoundRect(rect, radius, radius, paint);
        input.recycle();
        return output;
    }

    @Override
    public String key() {
        return key + "-rounded(" + radius + "," + margin + ")";
    }
}
