/*
 * Builds Android TranslateAnimation objects from eight settings: a start and end offset on each
 * axis, and whether each offset is scaled by the view's own size or taken as pixels. onFinish
 * resets every setting to zero and pixels, and fromDirections or toDirections then set the start
 * or the end from Direction flags. The constructor calls onFinish, so each preset subclass applies
 * its direction while it is being constructed. buildAnimation reads the fields only when called,
 * so later edits to a shared preset change every animation it builds afterwards.
 */
package com.lorretec;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 平移动画配置
 */
public class TranslationConfig extends AnimationConfig<TranslationConfig> {
    //<editor-fold desc="Static initializer">
    /**
     * 由左至右滑动
     */
    public static final TranslationConfig FROM_LEFT = new TranslationConfig(true, true) {
        // Runs from the constructor and on any later call: it resets, then sets the start one own
        // width to the left with the end at 0, so the view slides right into place.
        @Override
        public void onFinish() {
            super.onFinish();
            fromDirections(Direction.LEFT);
        }
    };

    static {
        /*
         * 由上至下滑动
         */
        new TranslationConfig(true, true) {
            @Override
            public void onFinish() {
                super.onFinish();
                fromDirections(Direction.TOP);
            }
        };
    }

    /**
     * 由右至左滑动
     */
    public static final TranslationConfig FROM_RIGHT = new TranslationConfig(true, true) {
        @Override
        public void onFinish() {
            super.onFinish();
            fromDirections(Direction.RIGHT);
        }
    };

    static {
        /*
         * 由下至上滑动
         */
        new TranslationConfig(true, true) {
            @Override
            public void onFinish() {
                super.onFinish();
                fromDirections(Direction.BOTTOM);
            }
        };
    }

    /**
     * 滑动到左侧
     */
    public static final TranslationConfig TO_LEFT = new TranslationConfig(true, true) {
        @Override
        public void onFinish() {
            super.onFinish();
            toDirections(Direction.LEFT);
        }
    };

    static {
        /*
         * 滑动到上侧
         */
        new TranslationConfig(true, true) {
            @Override
            public void onFinish() {
                super.onFinish();
                toDirections(Direction.TOP);
            }
        };
    }

    /**
     * 滑动到右侧
     */
    public static final TranslationConfig TO_RIGHT = new TranslationConfig(true, true) {
        @Override
        public void onFinish() {
            super.onFinish();
            toDirections(Direction.RIGHT);
        }
    };

    static {
        /*
         * 滑动到下侧
         */
        new TranslationConfig(true, true) {
            @Override
            public void onFinish() {
                super.onFinish();
                toDirections(Direction.BOTTOM);
            }
        };
    }
    //</editor-fold>

    //<editor-fold desc="Fields">
    /**
     * Translation, from where to where on X-axis.
     */
    public float fromX;
    public float toX;
    /**
     * Translation, from where to where on Y-axis.
     */
    public float fromY;
    public float toY;
    /**
     * 是否按自身大小的比例平移
     */
    public boolean isPercentageFromX;
    public boolean isPercentageToX;
    public boolean isPercentageFromY;
    public boolean isPercentageToY;
    //</editor-fold>

    //<editor-fold desc="Constructors">
    public TranslationConfig(boolean fillAfter, boolean override) {
        super(fillAfter, override);
        // Calls the overridable onFinish, so a subclass override runs during this constructor; the
        // presets rely on that to set their direction.
        onFinish();
    }
    //</editor-fold>

    //<editor-fold desc="Methods">
    @Override
    public Animation buildAnimation(boolean reverse) {
        // Each offset is a multiple of the view's own width or height when its flag is true,
        // otherwise pixels; for example, fromX -1 with its flag true starts one full width to the
        // left.
        TranslateAnimation animation = new TranslateAnimation(
                isPercentageFromX ? Animation.RELATIVE_TO_SELF : Animation.ABSOLUTE, fromX,
                isPercentageToX ? Animation.RELATIVE_TO_SELF : Animation.ABSOLUTE, toX,
                isPercentageFromY ? Animation.RELATIVE_TO_SELF : Animation.ABSOLUTE, fromY,
                isPercentageToY ? Animation.RELATIVE_TO_SELF : Animation.ABSOLUTE, toY);
        animation.setFillBefore(false);
        // fillAfter decides whether the view keeps the end offset after the animation; duration
        // and interpolator come from the inherited fields at build time.
        animation.setFillAfter(fillAfter);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        return animation;
    }

    public void onFinish() {
        // Returns to a no-move state: all four offsets are zero and in pixels, so an animation
        // built now leaves the view where it is.
        fromX = fromY = toX = toY = 0;
        isPercentageFromX = isPercentageFromY = isPercentageToX = isPercentageToY = false;
    }

    public TranslationConfig fromDirections(Direction... directions) {
        // OR-ing the flags merges all the given directions into one mask; an empty argument list
        // leaves it 0.
        int from = 0x000;
        for (Direction flag : directions) {
            from |= flag.flag;
        }
        // Only the start is reset, and toX and toY keep their earlier values. Each direction that
        // Direction.isDirectionFlag reports adds its offset, so LEFT with CENTER_HORIZONTAL gives
        // -1 + 0.5 = -0.5 widths.
        fromX = fromY = 0;
        if (Direction.isDirectionFlag(Direction.LEFT, from)) {
            fromX += -1;
            isPercentageFromX = true;
        }
        if (Direction.isDirectionFlag(Direction.RIGHT, from)) {
            fromX += 1;
            isPercentageFromX = true;
        }
        if (Direction.isDirectionFlag(Direction.CENTER_HORIZONTAL, from)) {
            fromX += 0.5f;
            isPercentageFromX = true;
        }
        if (Direction.isDirectionFlag(Direction.TOP, from)) {
            fromY += -1;
            isPercentageFromY = true;
        }
        if (Direction.isDirectionFlag(Direction.BOTTOM, from)) {
            fromY += 1;
            isPercentageFromY = true;
        }
        if (Direction.isDirectionFlag(Direction.CENTER_VERTICAL, from)) {
            fromY += 0.5f;
            isPercentageFromY = true;
        }
        // Sets all four flags, not just the start ones, so end offsets set earlier in pixels are
        // now also read as fractions of the view size.
        isPercentageToX = isPercentageToY = isPercentageFromX = isPercentageFromY = true;
        return this;
    }

    public TranslationConfig toDirections(Direction... directions) {
        int to = 0x000;
        for (Direction direction : directions) {
            to |= direction.flag;
        }
        // Mirrors fromDirections for the end point but leaves fromX and fromY as they were; for
        // example, TOP with BOTTOM gives toY = -1 + 1 = 0.
        toX = toY = 0;
        if (Direction.isDirectionFlag(Direction.LEFT, to)) {
            toX += -1;
        }
        if (Direction.isDirectionFlag(Direction.RIGHT, to)) {
            toX += 1;
        }
        if (Direction.isDirectionFlag(Direction.CENTER_HORIZONTAL, to)) {
            toX += 0.5f;
        }
        if (Direction.isDirectionFlag(Direction.TOP, to)) {
            toY += -1;
        }
        if (Direction.isDirectionFlag(Direction.BOTTOM, to)) {
            toY += 1;
        }
        if (Direction.isDirectionFlag(Direction.CENTER_VERTICAL, to)) {
            toY += 0.5f;
        }
        // As in fromDirections, all four flags become true, so a call with no directions still
        // turns existing start offsets into fractions.
        isPercentageToX = isPercentageToY = isPercentageFromX = isPercentageFromY = true;
        return this;
    }

    @Override
    public String toString() {
        // Lists all eight settings, which helps check what a preset produced.
        return TextBuilder.builderOf("TranslationConfig{fromX=")
                .append(fromX).append(", toX=")
                .append(toX).append(", fromY=")
                .append(fromY).append(", toY=")
                .append(toY).append(", isPercentageFromX=")
                .append(isPercentageFromX).append(", isPercentageToX=")
                .append(isPercentageToX).append(", isPercentageFromY=")
                .append(isPercentageFromY).append(", isPercentageToY=")
                .append(isPercentageToY).append('}')
                .toString();
    }
    //</editor-fold>
}
