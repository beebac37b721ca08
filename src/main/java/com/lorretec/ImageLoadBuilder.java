package com.lorretec;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

/**
 * One image load being set up: the request's key, size, crop and corners, the placeholder and
 * error pictures, then the view to load into.
 */
public class ImageLoadBuilder {
    public final RequestCreator creator;

    public ImageLoadBuilder(RequestCreator creator) {
        this.creator = creator;
    }

    public ImageLoadBuilder setRequest(ImageRequest request) {
        creator.stableKey(request.key);
        if (request.width > 0 && request.height > 0) {
            creator.resize(request.width, request.height);
            if (request.centerCrop) {
                creator.centerCrop();
            }
        }
        creator.transform(request);
        return this;
    }

    public ImageLoadBuilder placeholder(int resId) {
        creator.placeholder(resId);
        return this;
    }

    public ImageLoadBuilder error(int resId) {
        creator.error(resId);
        return this;
    }

    /**
     * callback may be null.
     */
    public void into(ImageView view, Callback callback) {
        creator.into(view, callback);
    }
}
