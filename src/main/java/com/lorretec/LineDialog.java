/*
 * Lets the user pick an API line. show either lists the saved history lines or fetches the
 * selected store's config and reads its "urls". showLines marks the current line and opens the
 * dialog. A click runs select, which stores the line in Hawk, closes the dialog and then runs the
 * callback.
 */
package com.lorretec;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.MoreSourceBean;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The API lines of the selected store (its "urls": [{"name", "url"}]), or the saved lines when no
 * store is selected. Picking one sets "api_url" and "api_url_bean", then runs the callback.
 */
public class LineDialog extends BaseDialog {
    public final TvRecyclerView list;
    public final BaseQuickAdapter<MoreSourceBean, BaseViewHolder> adapter;
    public Function0 callback;

    public LineDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_select);
        ((TextView) findViewById(R.id.title)).setText(R.string.home_line_title);
        list = findViewById(R.id.list);
        // An orientation of 1 is LinearLayoutManager's vertical, so the rows stack top to bottom.
        list.setLayoutManager(new V7LinearLayoutManager(context, 1, false));
        adapter = new BaseQuickAdapter<MoreSourceBean, BaseViewHolder>(R.layout.item_dialog_select, new ArrayList<>()) {
            @Override
            public void convert(BaseViewHolder holder, MoreSourceBean item) {
                // A line with an empty name is shown by its URL instead.
                holder.setText(R.id.tvName, item.getSourceName().isEmpty() ? item.getSourceUrl() : item.getSourceName());
                ((TextView) holder.getView(R.id.tvName)).setTextColor(item.isSelected() ? 0xFF1890FF : 0xFFFFFFFF);
                // The copy and delete controls of the shared row layout are hidden here because
                // lines are only picked.
                holder.setVisible(R.id.tvCopy, false);
                holder.setVisible(R.id.tvDel, false);
            }
        };
        // getItem may give null for a position outside the data, which select ignores.
        adapter.setOnItemClickListener((a, view, position) -> select(adapter.getItem(position)));
        list.setAdapter(adapter);
    }

    /**
     * The callback is stored first, because the lines may arrive later from an asynchronous fetch.
     */
    public void show(Function0 callback) {
        this.callback = callback;
        MoreSourceBean store = Hawk.get("custom_store_house_selected", null);
        // With no selected store, or one with an empty URL, the saved history list is shown
        // without any fetch.
        if (store == null || store.getSourceUrl().isEmpty()) {
            showLines(Hawk.get("api_history_list", new ArrayList<MoreSourceBean>()));
            return;
        }
        String address = store.getSourceUrl().trim();
        String key = null;
        if (address.contains(";pk;")) {
            key = address.substring(address.indexOf(";pk;") + 4);
            address = address.substring(0, address.indexOf(";pk;"));
        }
        if (address.startsWith("clan://")) {
            address = LiveChannelRepository.clanToAddress(address);
        }
        final String pk = key;
        // The default of 3 days becomes 3*24*60*60*1000 = 259200000 ms; -1 is passed through as
        // -1. The cache key is per address.
        int cacheDays = Hawk.get("CACHE_TIME", 3);
        new HttpRequest<String>(address)
                .headers("User-Agent", LiveChannelRepository.userAgent)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheTime(cacheDays != -1 ? cacheDays * 24 * 60 * 60 * 1000L : -1L)
                .cacheKey("LINE_KEY" + address)
                .execute(new StringResponseConverter() {
                    @Override
                    public void onSuccess(CallResult<String> result) {
                        showLines(parseLines(LiveChannelRepository.FindResult(result.body, pk)));
                    }

                    @Override
                    public void onCache(CallResult<String> result) {
                        // A cached body is handled exactly like a fresh one.
                        onSuccess(result);
                    }

                    @Override
                    public void onError(CallResult<String> result) {
                        Toast.makeText(getContext(), "线路拉取失败" + (result.exception != null ? result.exception.getMessage() : ""), Toast.LENGTH_LONG).show();
                        // After a failed fetch the saved history lines are offered instead.
                        showLines(Hawk.get("api_history_list", new ArrayList<MoreSourceBean>()));
                    }
                });
    }

    /**
     * optString gives "" for a missing name or url. Any JSON error stops the loop and returns the
     * lines read so far, so a reply without "urls" gives an empty list.
     */
    public static List<MoreSourceBean> parseLines(String json) {
        List<MoreSourceBean> lines = new ArrayList<>();
        try {
            JSONArray urls = new JSONObject(json).getJSONArray("urls");
            for (int i = 0; i < urls.length(); i++) {
                JSONObject obj = urls.getJSONObject(i);
                MoreSourceBean line = new MoreSourceBean();
                line.setSourceName(obj.optString("name"));
                line.setSourceUrl(obj.optString("url"));
                lines.add(line);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return lines;
    }

    public void showLines(List<MoreSourceBean> lines) {
        // With no lines the dialog is not opened; only a toast appears.
        if (lines.isEmpty()) {
            Toast.makeText(getContext(), R.string.home_line_empty, Toast.LENGTH_LONG).show();
            return;
        }
        String current = Hawk.get("api_url", "");
        for (MoreSourceBean line : lines) {
            // A line counts as current only when its URL equals "api_url" exactly.
            line.setSelected(line.getSourceUrl().equals(current));
        }
        adapter.setNewData(lines);
        show();
    }

    public void select(MoreSourceBean line) {
        if (line == null) {
            return;
        }
        Hawk.put("api_url", line.getSourceUrl());
        Hawk.put("api_url_bean", line);
        // The dialog is dismissed before the callback runs, so the callback can reload with the
        // new "api_url".
        dismiss();
        if (callback != null) {
            callback.invoke();
        }
    }
}
