/*
 * Turns a search-suggestion HTTP response into a list of short words for the search activity.
 * convert reads the body as a string. onSuccess cuts out the JSON object, takes the "word" of each
 * element in its "item" array, and posts the list to the activity's uiHandler through
 * SearchResultsRunnable.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.activity.SearchActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Response;

public class SearchSuggestCallback2 extends BaseCallback {
    public final SearchActivity activity;

    public SearchSuggestCallback2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallResult result) {
        try {
            ArrayList<String> stringsList = new ArrayList<>();

            String soup = (String) result.body;

            // Keeps the text from the first { to the last }, so a wrapper like cb({...}) becomes
            // {...}; with no brace, substring throws and the catch below handles it.
            soup = soup.substring(soup.indexOf("{"), soup.lastIndexOf("}") + 1);

            JsonArray items = JsonParser.parseString(soup).getAsJsonObject().get("item").getAsJsonArray();

            for (JsonElement element : items) {
                JsonObject item = (JsonObject) element;
                String tip = item.get("word").getAsString();
                // For example, " 《Foo》 2 " becomes "Foo 2" after trimming and stripping < > 《 》
                // and hyphens, then "Foo" after keeping only the part before the first space.
                tip = tip.trim()
                        .replaceAll("<|>|《|》|-", "")
                        .split(" ")[0];

                stringsList.add(tip);
            }

            activity.uiHandler.post(new SearchResultsRunnable(this, stringsList));

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public Object convert(Response response) throws IOException {
        return response.body().string();
    }
}
