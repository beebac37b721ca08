/*
 * Holds one image load request: the loader, the request config, cache and network policies, error
 * fallbacks, a key and a tag, plus a weak reference to the object that receives the bitmap. The
 * target is wrapped in a TargetReference registered with the loader's referenceQueue. Once the
 * target is garbage collected, the queued reference still points back to this request. Subclasses
 * deliver the outcome through complete or error, and cancel only sets a flag for others to read.
 */
package com.lorretec;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class ImageTarget<T> {
  public static class TargetReference<M> extends WeakReference<M> {

    public final ImageTarget request;

    public TargetReference(ImageTarget request, M target, ReferenceQueue<? super M> q) {
      super(target, q);
      this.request = request;
    }
  }

  public final ImageLoader request;
  public final ImageRequest config;
  public final WeakReference<T> target;
  public final int memoryPolicy;
  public final int networkPolicy;
  public final int errorResId;
  public final Drawable errorDrawable;
  public final String key;
  public final Object tag;
  public final boolean noFade;

  public boolean cancelled;

  public boolean needsReload;

  public ImageTarget(ImageLoader request, T target, ImageRequest config, int memoryPolicy, int networkPolicy,
      int errorResId, Drawable errorDrawable, String key, Object tag, boolean noFade) {
    this.request = request;
    this.config = config;
    this.target = target == null ? null : new TargetReference<T>(this, target, request.referenceQueue);
    this.memoryPolicy = memoryPolicy;
    this.networkPolicy = networkPolicy;
    this.noFade = noFade;
    this.errorResId = errorResId;
    this.errorDrawable = errorDrawable;
    this.key = key;
    // Without a tag, the request serves as its own tag, so tag is never null.
    this.tag = (tag != null ? tag : this);
  }

  public void cancel() {
    cancelled = true;
  }

  public T getTarget() {
    return target == null ? null : target.get();
  }

  public abstract void complete(Bitmap result, ImageLoader.Source from);
  public abstract void error(Exception e);
}
