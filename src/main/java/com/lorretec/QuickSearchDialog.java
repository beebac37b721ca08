/*
 * Full-screen quick-search dialog with a vertical result list and a horizontal keyword list. It
 * registers itself on the default EventBus when built and handles events on the main thread. Type
 * 2 appends videos to the results, and type 4 replaces the keywords. Result clicks go to
 * MovieSelectListener, keyword clicks to ItemClickListener, and dismissal to
 * DialogDismissListener.
 */
package com.lorretec;

import android.content.Context;

import androidx.annotation.NonNull;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.Movie;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuickSearchDialog extends FullScreenDialog {
    public TvRecyclerView gridView;
    public TvRecyclerView wordGridView;
    public QuickSearchAdapter searchAdapter;
    public WordAdapter wordAdapter;

    public QuickSearchDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyleDim);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(R.layout.dialog_quick_search);
        // Events start arriving as soon as the dialog is built, even before show is called.
        EventBus.getDefault().register(this);
        setOnDismissListener(new DialogDismissListener(this));

        gridView = findViewById(R.id.mGridView);
        searchAdapter = new QuickSearchAdapter();
        gridView.setHasFixedSize(true);
        // Orientation 1 is vertical; the keyword list uses 0, which is horizontal.
        gridView.setLayoutManager(new V7LinearLayoutManager(this.getContext(), 1, false));
        gridView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new MovieSelectListener(this));
        // Both adapters start out with empty lists.
        searchAdapter.setNewData(new ArrayList<>());

        /* 关键词列表*/
        wordAdapter = new WordAdapter();
        wordGridView = findViewById(R.id.mGridViewWord);
        wordGridView.setAdapter(wordAdapter);
        wordGridView.setLayoutManager(new V7LinearLayoutManager(context, 0, false));
        wordAdapter.setOnItemClickListener(new ItemClickListener(this));
        wordAdapter.setNewData(new ArrayList<>());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage event) {
        switch (event.type) {
            case 2: {
                // Events with a null payload are ignored.
                if (event.obj != null) {
                    List<Movie.Video> homeList = (List<Movie.Video>) event.obj;
                    // Results are appended, so repeated type 2 events accumulate rows, while a
                    // type 4 event replaces the keyword list wholesale.
                    searchAdapter.addData(homeList);
                }
            }
            break;
            // 关键字
            case 4: {
                if (event.obj != null) {
                    List<String> list = (List<String>) event.obj;
                    wordAdapter.setNewData(list);
                }
            }
            break;
        }
    }
}
