/*
 * Holds watermark settings in a lazily created shared instance and defines a drawable that tiles
 * text across its bounds. The drawable reads only its own text, color, size and angle fields,
 * never the outer instance's fields, so these values need to be set on the drawable before it
 * draws. Drawing rotates the canvas, then writes ten rows of text spaced down the diagonal length,
 * with every other row shifted by one text width.
 */
package com.lorretec;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Watermark {

    public static Watermark instance;

    public static Watermark getInstance() {
        // Creates the instance on the first call; later calls return that same object.
        if (instance == null) {
            synchronized (Watermark.class) {
                instance = new Watermark();
            }
        }
        return instance;
    }

    public String text = "";
    public int color = 0xaeaeaeae;
    /**
     * In scaled pixels; draw multiplies it by the system scaledDensity.
     */
    public float textSize = 18.0f;
    /**
     * Degrees passed to Canvas.rotate; negative values turn the text counterclockwise.
     */
    public float angle = -25.0f;

    public class WatermarkDrawable extends Drawable {

        public Paint paint;
        public int color;
        public float textSize;
        public float angle;
        public String text;

        public WatermarkDrawable() {
            paint = new Paint();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            // Takes right and bottom as width and height, which match the real size only when the
            // bounds start at the origin.
            int width = bounds.right;
            int height = bounds.bottom;

            // Diagonal length, so the rows still reach the corners after rotation; e.g. 300x400
            // bounds give 500.
            int hypotenuse = (int) Math.sqrt(width * width + height * height);

            paint.setColor(color);
            // Converts sp to pixels, adds 0.5 and truncates; e.g. 18 at scaledDensity 2.0 gives
            // (int) 36.5 = 36.
            paint.setTextSize((int) (textSize * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f));
            paint.setAntiAlias(true);

            float textWidth = paint.measureText(text);

            canvas.drawColor(Color.TRANSPARENT); // 背景透明
            if (textWidth <= 0) return; // 文字为空时不绘制
            canvas.save();
            canvas.rotate(angle); // 逆时针旋转角度

            // Ten rows along the diagonal; e.g. a diagonal of 500 gives a step of 50 and rows at y
            // = 50, 100, up to 500.
            int stepHeight = hypotenuse / 10;
            if (stepHeight <= 0) stepHeight = 1; // 尺寸过小时避免步长为 0
            // 绘制内容
            int count = 0;
            for (int positionY = stepHeight; positionY <= hypotenuse; positionY += stepHeight) {
                // Rows start one full width left of the bounds so the rotated text still covers
                // the left edge. Odd rows shift right by one text width, and copies in a row sit
                // two text widths apart, so neighbouring rows fill each other's gaps. E.g. width
                // 300 and text width 60 give x = -300, -180, -60, 60, 180 on even rows and -240,
                // -120, 0, 120, 240 on odd rows.
                float fromX = -width + (count++ % 2) * textWidth; // 位置交错显示
                for (float positionX = fromX; positionX < width; positionX += 2 * textWidth) {
                    canvas.drawText(text, positionX, positionY, paint);
                }
            }
            // Undoes the rotation so later drawing on this canvas is unaffected. The early return
            // above happens before save, so that path needs no restore.
            canvas.restore();
        }

        @Override
        public int getOpacity() {
            // Reported as translucent so the drawable is blended over the content beneath it.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }
    }
}
