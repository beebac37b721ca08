/*
 * Keeps presenters in a SparseArray keyed by each presenter's getEmptyLayoutId value.
 */
package com.lorretec;

import android.util.SparseArray;

public class PresenterRegistry {
    public SparseArray<BaseQuickAdapter2> presenters;

    public PresenterRegistry() {
        presenters = new SparseArray<>();
    }

    /**
     * 注册一个 Presenter
     */
    public void register(BaseQuickAdapter2 presenter) {
        int viewType = presenter.getEmptyLayoutId(); // 可自定义唯一标识
        // The first presenter registered under a key is kept; later ones with the same key are
        // ignored.
        if (presenters.get(viewType) == null) {
            presenters.put(viewType, presenter);
        }
    }
}
