/*
 * Computes the width and height a video view should take from the measure specs, the video's size,
 * its rotation and a scale mode. The caller sets the four public fields first, then calls measure,
 * which returns {width, height}. A rotated video swaps the specs, and the scale mode then picks a
 * fixed ratio, the full space, the video's own size, a crop or a fit.
 */
package com.lorretec;

import android.view.View;

public class AspectRatioMeasurer {
    public int videoWidth;
    public int videoHeight;
    /**
     * Only 90 and 270 change the result, by swapping the two specs.
     */
    public int rotation;
    /**
     * Values 1 to 5 choose the cases below; any other value falls through to the default fit.
     */
    public int scaleMode;

    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        // rotated video: swap the measure specs
        if (rotation == 90 || rotation == 270) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // With no known video size, the available space is returned unchanged.
        if (videoWidth == 0 || videoHeight == 0) {
            return new int[]{width, height};
        }

        switch (scaleMode) {
            case 1: { // SCREEN_SCALE_16_9
                // Dividing before multiplying truncates: a width of 1000 gives 1000/16*9 = 62*9 =
                // 558, not 562.
                int scaledHeight = width / 16 * 9;
                if (height <= scaledHeight) {
                    width = height / 9 * 16;
                } else {
                    height = scaledHeight;
                }
                break;
            }
            case 2: { // SCREEN_SCALE_4_3
                int scaledHeight = width / 4 * 3;
                if (height <= scaledHeight) {
                    width = height / 3 * 4;
                } else {
                    height = scaledHeight;
                }
                break;
            }
            case 3: // SCREEN_SCALE_MATCH_PARENT
                width = View.MeasureSpec.getSize(widthMeasureSpec);
                height = View.MeasureSpec.getSize(heightMeasureSpec);
                break;
            case 4: // SCREEN_SCALE_ORIGINAL
                width = videoWidth;
                height = videoHeight;
                break;
            case 5: // SCREEN_SCALE_CENTER_CROP
                // Fills the whole space and lets the other side overflow: a 1920x1080 video in
                // 1000x1000 gives 1920000 > 1080000, so width = 1000*1920/1080 = 1777.
                if (videoWidth * height > width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else {
                    height = width * videoHeight / videoWidth;
                }
                break;
            default: // SCREEN_SCALE_DEFAULT
                // Shrinks one side so the video keeps its ratio inside the space: a 1920x1080
                // video in 1000x1000 takes the else-if branch, giving height = 1000*1080/1920 =
                // 562. Equal ratios keep the space as it is.
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
                break;
        }

        return new int[]{width, height};
    }

}
