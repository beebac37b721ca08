package com.lorretec;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.github.tvbox.keshimax.R;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.util.ArrayList;

/**
 * The API addresses used before (Hawk "api_history"); a click makes one the current "api_url", a
 * delete drops it from the list. The dimmed style and the history layout are set in the
 * constructor, before onCreate runs.
 */
public class ApiHistoryDialog extends BaseDialog {
    public ApiHistoryDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyleDim);
        setContentView(R.layout.dialog_api_history);
        ApiHistoryAdapter adapter = new ApiHistoryAdapter(new ApiHistoryAdapter.HistoryCallback() {
            @Override
            public void onChanged(String url) {
                Hawk.put("api_url", url);
                dismiss();
            }
        });
        adapter.items.addAll(Hawk.get("api_history", new ArrayList<String>()));
        adapter.currentName = Hawk.get("api_url", "");
        TvRecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new V7LinearLayoutManager(context, 1, false));
        list.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
