/*
 * Full-screen dialog that searches subtitles by keyword, page by page, and hands the chosen one to
 * subtitleSelectListener. Searches go through a SubtitleCallback view model scoped to the hosting
 * context, whose searchResult live data fills the list. The submit button, the load-more hook and
 * item clicks all call search with the current keyword and page. For the casts to work, the
 * context must be both a ViewModelStoreOwner and a LifecycleOwner.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.Subtitle;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SubtitleSearchDialog extends FullScreenDialog {
    public final Context context;
    public EditText inputEdit;
    public TextView submitButton;
    public int page = 1;
    public String keyword = "";
    public SubtitleAdapter adapter;

    public SubtitleCallback viewModel;
    public static interface OnSubtitleSelectListener {
        void onSubtitleSelected(Subtitle subtitle);
    }
    public OnSubtitleSelectListener subtitleSelectListener;
    public TvRecyclerView gridView;
    public ProgressBar loadingBar;
    /**
     * Every page received for the current keyword accumulates here, and a new keyword clears it.
     */
    public List<Subtitle> subtitles = new ArrayList<>();
    /**
     * While true, an item click selects a subtitle; while false, a click loads the next page
     * instead.
     */
    public boolean inSearch = true;
    public SubtitleSearchDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        if (context instanceof Activity)
            setOwnerActivity((Activity) context);
        setContentView(R.layout.dialog_search_subtitle);
        loadingBar = findViewById(R.id.loadingBar);
        gridView = findViewById(R.id.mGridView);
        inputEdit = findViewById(R.id.input);
        submitButton = findViewById(R.id.inputSubmit);

        adapter = new SubtitleAdapter();
        gridView.setHasFixedSize(true);
        gridView.setLayoutManager(new V7LinearLayoutManager(this.getContext(), 1, false));
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener((itemAdapter, itemView, position) -> {
            if (inSearch) {
                if (position < 0 || position >= subtitles.size())
                    return;
                Subtitle subtitle = subtitles.get(position);
                if (subtitleSelectListener != null) {
                    // The dialog is dismissed before the listener runs. With no listener set, a
                    // click does nothing.
                    SubtitleSearchDialog.this.dismiss();
                    subtitleSelectListener.onSubtitleSelected(subtitle);
                }
                return;
            }
            page++;
            viewModel.search( keyword, page);
        });
        // 开启加载更多并绑定列表
        BaseQuickAdapter loadMoreAdapter = adapter;
        TvRecyclerView recyclerView = gridView;
        // Load more is switched on by writing the adapter's fields directly. The adapter is bound
        // to the grid view unless a recycler view is already attached.
        loadMoreAdapter.loadMoreListener = () -> {
            page++;
            viewModel.search(keyword, page);
        };
        loadMoreAdapter.nextLoadEnabled = true;
        loadMoreAdapter.loadMoreEnabled = true;
        loadMoreAdapter.loading = false;
        if (loadMoreAdapter.mRecyclerView == null) {
            loadMoreAdapter.mRecyclerView = recyclerView;
        }

        submitButton.setOnClickListener(v -> {
            String lastKeyword = keyword;
            keyword = inputEdit.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                return;
            }
            // Resubmitting the same keyword does nothing. A new keyword restarts at page 1, clears
            // earlier results and shows the loading bar until results arrive. Because keyword is
            // overwritten before the empty check, an empty submit makes the next non-empty one
            // count as new.
            if (!lastKeyword.equals(keyword)) {
                page = 1;
                subtitles.clear();
                viewModel.search( keyword, page);
                loadingBar.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                inSearch = true;
            }
        });

        adapter.setItems(new ArrayList<>());
        // The view model is created after the listeners are installed. This works because the
        // listeners only use it once the user interacts.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(SubtitleCallback.class);
        viewModel.searchResult.observe((LifecycleOwner) context, (List<Subtitle> subtitleList) -> {
            // 清除进度框
            loadingBar.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // An empty page leaves the list unchanged and turns load more off. A non-empty page is
            // appended to subtitles, while the adapter shows only that page.
            if (!subtitleList.isEmpty()) {
                subtitles.addAll(subtitleList);
                adapter.setItems(subtitleList);
            }
            adapter.setEnableLoadMore(!subtitleList.isEmpty());
        });
    }
    public void fillInputFromFileName(String name) {
        // Strips opening brackets and video extensions, turns colons, closing brackets and dots
        // into spaces, cuts the result to 36 characters and then trims it; for example,
        // Movie.Name(2020).mkv becomes Movie Name2020.
        String searchName = name.replaceAll("(?:（|\\(|\\[|【|\\.mp4|\\.mkv|\\.avi|\\.MP4|\\.MKV|\\.AVI)", "")
            .replaceAll("(?:：|\\:|）|\\)|\\]|】|\\.)", " ");

        searchName = searchName.substring(0, searchName.length() < 36 ? searchName.length() : 36).trim();
        this.inputEdit.setText(searchName);
        this.inputEdit.setSelection(searchName.length());
        this.inputEdit.requestFocus();
    }
    @Override
    public void onBackPressed() {
        // Back first returns to the search list, restoring all accumulated results, with load more
        // allowed while page is below 5. The next back closes the dialog.
        if (!inSearch) {
            inSearch = true;
            loadingBar.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            adapter.setItems(subtitles);
            adapter.setEnableLoadMore(page < 5);
            return;
        }
        dismiss();
    }
}
