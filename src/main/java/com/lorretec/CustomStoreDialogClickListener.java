/*
 * Dialog click handler that deletes the source at a stored position: it drops the matching entry
 * from the "custom_store_house" list, removes the row from the adapter, then saves the list back
 * with Hawk.
 */
package com.lorretec;

import android.content.DialogInterface;

import com.github.tvbox.osc.bean.MoreSourceBean;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public final class CustomStoreDialogClickListener implements DialogInterface.OnClickListener {
    public final MoreSourceDialog holder;
    public final int position;

    public CustomStoreDialogClickListener(MoreSourceDialog liveFragment, int i) {
        this.holder = liveFragment;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MoreSourceDialog fragment = this.holder;
        int i1 = this.position;
        // The bean is read before the adapter row is removed, so it is the item that was at this
        // position.
        MoreSourceBean moreSourceBean = fragment.getAdapter().data.get(i1);
        ArrayList customStoreHouse = (ArrayList) StringUtils.getList("custom_store_house");
        ViewUtils.removeMatching(customStoreHouse, new MatchSourcePredicate(moreSourceBean));
        fragment.getAdapter().remove(i1);
        Hawk.put("custom_store_house", customStoreHouse);
    }
}
