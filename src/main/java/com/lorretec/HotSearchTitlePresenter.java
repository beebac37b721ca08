/*
 * Shows each hot-search title string in the name view of the hot_search_title layout, trimmed at
 * both ends.
 */
package com.lorretec;

import com.github.tvbox.keshimax.R;

public class HotSearchTitlePresenter extends BaseQuickAdapter2 {

    @Override
    public int getEmptyLayoutId() {
        // This value also serves as the presenter's key in PresenterRegistry.
        return 16;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.hot_search_title;
    }

    @Override
    public void convert(BaseViewHolder holder, Object o, int position) {
        String hotSearchObj = (String) o;
        // Drops the first two characters and the last one. A 7-character string shows characters 2
        // to 5, and a string shorter than 3 characters throws.
        holder.setText(R.id.name, hotSearchObj.substring(2, hotSearchObj.length() - 1));
    }

}
