/*
 * Parses the word-split reply for the detail screen's title and merges the words into its
 * quick-search list. convert reads the whole body as a string and throws when there is no body.
 * onSuccess appends each element's "t" string to quickSearchWords, drops repeats and posts the
 * list as EventMessage type 4.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The word split (pullword JSON: [{"t": word, ...}]) of the detail's title for the quick search:
 * the words join the detail's quickSearchWords and go to the quick-search dialog as event 4.
 */
public class WordSplitCallback extends BaseCallback<String> {
    public final DetailActivity activity;

    public WordSplitCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallResult<String> result) {
        try {
            // A malformed reply or an element without "t" ends the loop at that point. Words added
            // before the failure stay, and the catch still lets the dedup and the event run.
            JsonArray words = new Gson().fromJson(result.body, JsonArray.class);
            for (JsonElement element : words) {
                activity.quickSearchWords.add(element.getAsJsonObject().get("t").getAsString());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // LinkedHashSet drops repeats but keeps first-seen order, so [a, b, a] becomes [a, b]. The
        // same order goes back into quickSearchWords and into the event.
        ArrayList<String> words = new ArrayList<>(new LinkedHashSet<>(activity.quickSearchWords));
        activity.quickSearchWords.clear();
        activity.quickSearchWords.addAll(words);
        EventBus.getDefault().post(new EventMessage(4, words));
    }

    @Override
    public String convert(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IllegalStateException("网络请求错误");
        }
        return body.string();
    }
}
