/*
 * Abstract adapter contract holding item data, with item layout, empty layout and per-item
 * binding.
 */
package com.lorretec;

import java.util.List;

public abstract class BaseQuickAdapter2<T, V extends BaseViewHolder> {
    public List<T> data;
    public abstract int getItemLayoutId();
    public abstract void convert(V v, T item, int position);
    public abstract int getEmptyLayoutId();
}
