package com.lorretec;

public class ZipCheckListener implements oO00OOOo.OooOO0 {
    public final SubtitleSearchDialog owner;

    public ZipCheckListener(SubtitleSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void OooO00o() {
        if (owner.adapter.OooOOoo.get(0).getIsZip()) {
            owner.viewModel.search(owner.keyword, owner.page);
        }
    }
}
