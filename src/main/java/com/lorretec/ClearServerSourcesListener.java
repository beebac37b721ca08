/*
 * On confirmation, removes every entry flagged isServer from the MoreSourceBean list that Hawk
 * stores under custom_store_house. It then shows a toast and saves the filtered list on an IO
 * thread through StoreHouseSaveTask. It also hands that list to the dialog's adapter. Entries
 * whose isServer is false are kept.
 */
package com.lorretec;

import android.content.DialogInterface;

import com.blankj.utilcode.util.ThreadUtils;
import com.github.tvbox.osc.bean.MoreSourceBean;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ClearServerSourcesListener implements DialogInterface.OnClickListener {
    public final MoreSourceDialog owner;

    public ClearServerSourcesListener(MoreSourceDialog moreSourceDialog) {
        this.owner = moreSourceDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MoreSourceDialog moreSourceDialog = this.owner;
        Intrinsics.checkNotNullParameter(moreSourceDialog, "this$0");
        // The same list instance is filtered in place, saved, and then shown by the adapter.
        ArrayList arrayList = (ArrayList) Hawk.get("custom_store_house");
        Iterator it = arrayList.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "savedData.iterator()");
        while (it.hasNext()) {
            Object next = it.next();
            Intrinsics.checkNotNullExpressionValue(next, "iterator.next()");
            if (((MoreSourceBean) next).isServer()) {
                it.remove();
            }
        }
        TextBuilder.makeToast(17, 0, 0).show("仓库和线路列表已经全部删除");
        // Saving runs off the main thread; the adapter below shows the new list without waiting
        // for the save to finish.
        ThreadUtils.executeByIo(new StoreHouseSaveTask(arrayList, it));
        moreSourceDialog.getAdapter().setNewData(arrayList);
    }
}
