package com.lorretec;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.SourceBean;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.util.HashMap;
import java.util.List;

/**
 * The searched-sites dialog: a checked list of the searchable sites. The choice (site keys) is
 * kept in Hawk "search_sites"; an empty choice searches every searchable site.
 */
public class DiffHost extends BaseDialog {
    public static final String KEY_SEARCH_SITES = "search_sites";

    /** The chosen site keys; the same map as the adapter's selectedKeys. */
    public final HashMap<String, String> items;
    public final SourceSelectAdapter adapter;

    public DiffHost(@NonNull Context context, List<SourceBean> sources) {
        super(context);
        setContentView(R.layout.dialog_checkbox_search);
        adapter = new SourceSelectAdapter(new SourceDiffCallback(this));
        adapter.items.addAll(sources);
        items = CollectionUtils.loadSearchSites();
        adapter.selectedKeys = items;
        TvRecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new V7LinearLayoutManager(context, 1, false));
        list.setAdapter(adapter);
        findViewById(R.id.clearAll).setOnClickListener(new ClearListClickListener(this));
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(dialog -> Hawk.put(KEY_SEARCH_SITES, items));
    }
}
