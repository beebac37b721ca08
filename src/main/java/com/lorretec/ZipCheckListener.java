/*
 * Load-more hook that reruns the subtitle dialog's search for its keyword and page, only when the
 * first list item is a zip.
 */
package com.lorretec;

public class ZipCheckListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final SubtitleSearchDialog owner;

    public ZipCheckListener(SubtitleSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMoreRequested() {
        // Needs a non-empty list, or get(0) throws.
        if (owner.adapter.data.get(0).getIsZip()) {
            owner.viewModel.search(owner.keyword, owner.page);
        }
    }
}
