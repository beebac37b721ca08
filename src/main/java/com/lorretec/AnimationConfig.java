/*
 * Base for animation settings whose subclasses supply buildAnimation. createAnimation logs the
 * current settings, builds the animation, and then may reset the settings or call the release
 * hook. The settings are public mutable fields, so callers set duration, interpolator or fillAfter
 * before calling createAnimation.
 */
package com.lorretec;

import android.content.res.Resources;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

public abstract class AnimationConfig<T> {
    public static final long DEFAULT_DURATION;
    public static final Interpolator DEFAULT_INTERPOLATOR;
    /**
     * When true, each createAnimation puts duration, interpolator and fillAfter back to their
     * defaults once the animation is built.
     */
    public final boolean oneShot;
    public final boolean releaseAfterUse;
    public String tag;
    public Interpolator interpolator;
    public long duration;
    public boolean fillAfter;

    static {
        // The medium animation time is read once from the system resources when the class loads.
        DEFAULT_DURATION = Resources.getSystem().getInteger(android.R.integer.config_mediumAnimTime);
        DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    }

    public AnimationConfig(boolean z, boolean releaseAfterUse) {
        this.tag = this.getClass().getSimpleName();
        this.interpolator = AnimationConfig.DEFAULT_INTERPOLATOR;
        this.duration = AnimationConfig.DEFAULT_DURATION;
        this.fillAfter = true;
        this.oneShot = z;
        this.releaseAfterUse = releaseAfterUse;
    }

    public final Animation createAnimation(boolean z) {
        if(AppLogger.isLoggable()) {
            String tag = this.tag;
            Object[] args = new Object[2];
            Interpolator interpolator = this.interpolator;
            // The pivot and fillBefore values in this log line are fixed literals, not fields of
            // this class.
            args[0] = "BaseConfig{interpolator=" + (interpolator == null ? "null" : interpolator.getClass().getSimpleName()) + ", duration=" + this.duration + ", pivotX=" + 0.0F + ", pivotY=" + 0.0F + ", fillBefore=" + false + ", fillAfter=" + this.fillAfter + '}';
            args[1] = this.toString();
            AppLogger.log(AppLogger.Level.i, tag, args);
        }
        Animation animation = this.buildAnimation(z);
        // The reset comes after the build, so this animation uses the caller's settings and the
        // next call starts from the defaults.
        if(this.oneShot) {
            this.duration = AnimationConfig.DEFAULT_DURATION;
            this.interpolator = AnimationConfig.DEFAULT_INTERPOLATOR;
            this.fillAfter = true;
        }
        if(this.releaseAfterUse) {
            this.release();
        }
        return animation;
    }

    public abstract Animation buildAnimation(boolean z);

    // Hook run after the animation is built when releaseAfterUse is set.
    public void release() {}
}
