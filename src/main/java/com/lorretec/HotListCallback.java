/*
 * Parses the hot-list reply with the fragment's parser. When the reply holds items, it stores the
 * raw JSON and the day it was requested under Hawk keys and shows the list.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.Movie;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

/**
 * The hot list's reply: a list with items is kept for the day ("home_hot", "home_hot_day") and
 * shown.
 */
public final class HotListCallback extends StringResponseConverter {
    public final HomeFragment fragment;
    public final String requestDay;
    public final HotVodAdapter adapter;

    public HotListCallback(HomeFragment fragment, String requestDay, HotVodAdapter adapter) {
        this.fragment = fragment;
        this.requestDay = requestDay;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(CallResult<String> result) {
        String json = result.body;
        ArrayList<Movie.Video> hotMovies = fragment.parseHotJson(json);
        // An empty result keeps the stored list, its day and the adapter's current items.
        if (hotMovies.size() > 0) {
            Hawk.put("home_hot_day", requestDay);
            Hawk.put("home_hot", json);
            adapter.setNewData(hotMovies);
        }
    }
}
