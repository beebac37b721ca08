/*
 * Network callback for search suggestions. The response body is read as text. On success, the
 * activity's word list is rebuilt from the JSON array and from the activity's word source. The
 * distinct words are then posted on the event bus as a type-4 message.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.activity.FastSearchActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import okhttp3.Response;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;

public class SearchSuggestCallback extends BaseCallback {
    public final FastSearchActivity activity;

    public SearchSuggestCallback(FastSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(CallResult result) {
        super.onError(result);
    }

    @Override
    public void onSuccess(CallResult result) {
        String data = (String) result.body;
        // Cleared first so that old suggestions never mix in; if parsing fails partway, the words
        // added so far are kept.
        activity.wordList.clear();
        try {
            JsonArray rootArray = new Gson().fromJson(data, JsonArray.class);
            for (JsonElement element : rootArray) {
                JsonObject object = element.getAsJsonObject();
                // Each array element must be an object with a "t" field; anything else throws into
                // the catch below.
                activity.wordList.add(object.get("t").getAsString());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // The source words are added even when parsing failed, so they are still published.
        activity.wordList.addAll(CollectionUtils.toStringList(activity.wordSource));
        // remove duplicate words before publishing them
        ArrayList newData = new ArrayList<>(new HashSet(this.activity.wordList));
        EventBus.getDefault().post(new EventMessage(4, newData));
    }

    @Override
    public Object convert(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            // A response with no body fails here instead of reaching onSuccess as a string.
            throw new IllegalStateException("网络请求错误");
        } else {
            return body.string();
        }
    }
}
