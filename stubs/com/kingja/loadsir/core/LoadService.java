/*
 * Only onCreateView of each Callback is used, so a click on a state's layout always reaches the
 * listener. In LoadSir, the Callback's onReloadEvent can take the click first and keep it from the
 * listener.
 */
package com.kingja.loadsir.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for LoadSir's LoadService (com.kingja.loadsir, not served by a registry): puts the
 * target view in a frame, in its old place, and shows either the target or one state's layout.
 * A click on a state's layout asks the listener to reload.
 */
public class LoadService {
    private final View target;
    private final FrameLayout container;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener listener;
    private final Map<Class<?>, View> stateViews = new HashMap<>();

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener listener) {
        this.target = target;
        this.callbacks = callbacks;
        this.listener = listener;
        container = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(container, index, params);
        }
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showSuccess() {
        for (View view : stateViews.values()) {
            view.setVisibility(View.GONE);
        }
        target.setVisibility(View.VISIBLE);
    }

    public void showCallback(Class<? extends Callback> state) {
        View shown = stateViews.get(state);
        if (shown == null) {
            for (Callback callback : callbacks) {
                if (callback.getClass() == state) {
                    shown = LayoutInflater.from(container.getContext()).inflate(callback.onCreateView(), container, false);
                    shown.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onReload(v);
                        }
                    });
                    container.addView(shown);
                    stateViews.put(state, shown);
                    break;
                }
            }
            if (shown == null) {
                throw new IllegalArgumentException(state.getSimpleName() + " was not added to LoadSir");
            }
        }
        for (View view : stateViews.values()) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
        target.setVisibility(View.INVISIBLE);
    }
}
