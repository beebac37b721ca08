package com.lorretec;

import com.blankj.utilcode.util.ThreadUtils;
import com.github.tvbox.osc.bean.MoreSourceBean;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Replaces the custom store house list in the background and clears the state that depends on it.
 */
public final class StoreHouseSaveTask extends ThreadUtils.SimpleTask<Object> {
    public final ArrayList<MoreSourceBean> $storeList;
    public final Iterator<MoreSourceBean> $mutableIterator;

    public StoreHouseSaveTask(ArrayList<MoreSourceBean> arrayList, Iterator<MoreSourceBean> it) {
        this.$storeList = arrayList;
        this.$mutableIterator = it;
    }

    @Override
    public Object doInBackground() {
        // The saved api bean is removed only when it is the server one.
        if (Hawk.get("api_url_bean", new MoreSourceBean()).isServer()) {
            // Remove the Hawk config if needed
            Hawk.delete("api_url_bean");
        }

        // Remove the cache selected store house
        Hawk.delete("custom_store_house_selected");

        // Put the new custom store house config
        Hawk.put("custom_store_house", this.$storeList);

        // Cached entries whose key starts with STORE_KEY or LINE_KEY are deleted from the dao.
        for (CacheEntry nextKey : (ArrayList<CacheEntry>) ConfigDao.InstanceHolder.INSTANCE.query(null, null)) {
            if (nextKey.getKey().startsWith("STORE_KEY") || nextKey.getKey().startsWith("LINE_KEY")) {
                ConfigDao.InstanceHolder.INSTANCE.deleteByKey(nextKey.getKey());
            }
        }
        return null;
    }

    @Override
    public void onSuccess(Object result) {
    }
}
