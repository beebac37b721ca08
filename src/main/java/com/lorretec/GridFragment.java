/*
 * Paged video grid that can open folder items as nested grids and step back out of them. initData
 * builds the grid, attaches the DetailOwner view model once, and requests page 1. Each listResult
 * either replaces the adapter data on page 1 or appends to it, then advances page and compares it
 * with the reported page count to stop or continue load-more. Opening a folder pushes the current
 * grid, adapter, paging and load state onto history, adds a fresh TvRecyclerView beside the old
 * one, and reloads with the folder id as the sort id; restoreView pops that state back. The
 * observer and the folder navigation both rewrite the shared fields, so they describe whichever
 * grid is on top.
 */
package com.lorretec;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.AbsXml;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.MovieSort;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.github.tvbox.osc.ui.activity.FastSearchActivity;
import com.github.tvbox.osc.ui.dialog.GridFilterDialog;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.util.Stack;

public class GridFragment extends BaseLazyFragment {
    public TvRecyclerView gridView;
    public GridAdapter adapter;
    public GridFilterDialog filterDialog;
    public MovieSort.SortData sortData = null;
    /**
     * Next page to request; it starts at 1 and goes up by one after each non-empty result.
     */
    public int page = 1;
    /**
     * Page count from the last non-empty result; load-more stops once page is past it.
     */
    public int pageCount = 1;
    public boolean loaded = false;
    /**
     * Created once and kept across folder grids, so its single observer feeds whichever adapter
     * the fields currently point at.
     */
    public DetailOwner viewModel;
    /**
     * The folder item that opened the current nested grid; it gets focus again on return.
     */
    public View clickedView = null;
    // Grids left behind when a folder is opened
    public Stack<SavedState> history = new Stack<>();

    /**
     * Snapshot of one grid level. initGrid pushes it before a new grid replaces the current one,
     * and restoreView pops it.
     */
    public class SavedState {
        public String sortId = "";
        public TvRecyclerView gridView;
        public GridAdapter adapter;
        public int page = 1;
        public int pageCount = 1;
        public boolean loaded = false;
        public View clickedView = null;
        public LoadService loadService = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grid;
    }

    /**
     * The first character of the flag picks the layout: '1' gives a single-column list, anything
     * else a grid. A null or empty flag counts as '0'. Folders can be opened only under '1' and
     * '2'.
     */
    public char getSortType() {
        if (sortData == null || sortData.flag == null || sortData.flag.isEmpty()) {
            return '0';
        }
        return sortData.flag.charAt(0);
    }

    @Override
    public void initData() {
        initGrid();
        initViewModel();
        loadData();
    }

    /**
     * Shows the loading state, clears loaded and scrolls to the top, then requests the current
     * page; the result arrives through the listResult observer.
     */
    public final void loadData() {
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
        loaded = false;
        gridView.scrollToPosition(0);
        viewModel.getList(sortData, page);
    }

    public final void initGrid() {
        // Only an existing grid is saved, so the first call from initData pushes nothing; sortData
        // must be non-null here because its id is read.
        if (gridView != null) {
            var ss = new SavedState();
            ss.sortId = sortData.id;
            ss.gridView = gridView;
            ss.adapter = adapter;
            ss.page = page;
            ss.pageCount = pageCount;
            ss.loaded = loaded;
            ss.clickedView = clickedView;
            ss.loadService = loadService;
            history.push(ss);
        }

        if (gridView == null) {
            gridView = (TvRecyclerView) findView(R.id.mGridView);
        } else {
            // The new grid copies layout params, padding and clipping from the old one and joins
            // the same parent. The old grid is only hidden, so restoreView can show it again with
            // its data.
            var gridView2 = new TvRecyclerView(context);
            gridView2.setSpacing(10, 10);
            gridView2.setLayoutParams(gridView.getLayoutParams());
            gridView2.setPadding(gridView.getPaddingLeft(), gridView.getPaddingTop(), gridView.getPaddingRight(), gridView.getPaddingBottom());
            gridView2.setClipToPadding(gridView.getClipToPadding());
            ((ViewGroup) gridView.getParent()).addView(gridView2);
            gridView.setVisibility(View.GONE);
            gridView = gridView2;
            gridView.setVisibility(View.VISIBLE);
        }

        gridView.setHasFixedSize(true);
        adapter = new GridAdapter(getSortType() == '1');
        // Paging is reset after the snapshot above, so the saved level keeps its own page numbers.
        page = 1;
        pageCount = 1;
        loaded = false;
        gridView.setAdapter(adapter);
        if (getSortType() == '1') {
            gridView.setLayoutManager(new V7LinearLayoutManager(context, 1, false));
        } else {
            // The grid has 5 columns when isBaseOnWidth() is true and 6 otherwise.
            gridView.setLayoutManager(new V7GridLayoutManager(context, isBaseOnWidth() ? 5 : 6));
        }
        var view = gridView;
        adapter.loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                adapter.setEnableLoadMore(true);
                // Load-more reads the shared page field, which the observer has already moved past
                // the last page loaded.
                viewModel.getList(sortData, page);
            }
        };
        adapter.nextLoadEnabled = true;
        adapter.loadMoreEnabled = true;
        adapter.loading = false;
        if (adapter.mRecyclerView == null)
            adapter.mRecyclerView = view;
        gridView.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // The selected item grows to 107% with a bounce over 300 ms; the item losing
                // selection shrinks back to 100%.
                itemView.animate().scaleX(1.07f).scaleY(1.07f).setDuration(300).setInterpolator(new BounceInterpolator()).start();
            }

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).setInterpolator(new BounceInterpolator()).start();
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });
        gridView.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View otherView) {
                // Returning false leaves key events at the grid's border to default handling.
                return false;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ViewUtils.checkClick(view);
                Movie.Video video = GridFragment.this.adapter.data.get(position);
                if (video == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", video.id);
                bundle.putString("sourceKey", video.sourceKey);
                bundle.putString("title", video.name);
                // Folders open as a new grid on top of the current one
                if ("12".indexOf(getSortType()) != -1 && video.tag.equals("folder")) {
                    GridFragment.this.clickedView = view;
                    String fileId = video.id;
                    initGrid();
                    if (sortData != null) {
                        sortData.id = fileId;
                        initViewModel();
                        loadData();
                    }
                    return;
                }
                // Items with no id or an id starting with msearch: open the search screen by
                // title; all others open the detail screen.
                if (video.id == null || video.id.isEmpty() || video.id.startsWith("msearch:")) {
                    GridFragment.this.openActivityWithBundle(FastSearchActivity.class, bundle);
                } else {
                    GridFragment.this.openActivityWithBundle(DetailActivity.class, bundle);
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ViewUtils.checkClick(view);
                Movie.Video video = GridFragment.this.adapter.data.get(position);
                if (video != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", video.id);
                    bundle.putString("sourceKey", video.sourceKey);
                    bundle.putString("title", video.name);
                    // A long press opens the search screen for the item; the event is consumed
                    // even when the item is null.
                    GridFragment.this.openActivityWithBundle(FastSearchActivity.class, bundle);
                    return true;
                }
                return true;
            }
        });
        adapter.loadMoreView = new LoadMoreViewIds();
        // The returned service is what loadData and the observer switch between loading, empty and
        // success for this grid.
        loadService = LoadSir.getDefault().register(view, new RetryReloadListener(this));
    }

    /**
     * Back from a folder: the folder's grid goes and the grid it was opened from comes back with
     * its sort id, paging state and focus. Returns false when no folder is open.
     */
    public final boolean restoreView() {
        if (history.empty()) {
            return false;
        }
        SavedState ss = history.pop();
        // The folder's grid sits in the frame its LoadSir registration put it in.
        View frame = (View) gridView.getParent();
        ((ViewGroup) frame.getParent()).removeView(frame);
        // The parent's id is put back so load-more on the restored grid asks for the parent's
        // list.
        sortData.id = ss.sortId;
        gridView = ss.gridView;
        adapter = ss.adapter;
        page = ss.page;
        pageCount = ss.pageCount;
        loaded = ss.loaded;
        clickedView = ss.clickedView;
        loadService = ss.loadService;
        gridView.setVisibility(View.VISIBLE);
        if (clickedView != null) {
            clickedView.requestFocus();
        }
        return true;
    }

    public final void initViewModel() {
        // Later calls from folder navigation return here, so only one observer is ever added.
        if (viewModel != null) {
            return;
        }
        viewModel = new ViewModelProvider(this).get(DetailOwner.class);
        viewModel.listResult.observe(this, new Observer<AbsXml>() {
            @Override
            public void onChanged(AbsXml absXml) {
                if (absXml != null && absXml.movie != null && absXml.movie.videoList != null && absXml.movie.videoList.size() > 0) {
                    if (page == 1) {
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                        loaded = true;
                        adapter.setNewData(absXml.movie.videoList);
                    } else {
                        adapter.addData(absXml.movie.videoList);
                    }
                    // Example: page 3 arrives with pagecount 3, so page becomes 4, which is
                    // greater than 3, and load-more ends. With pagecount 5, page becomes 4 and
                    // load-more stays on. pageCount is updated from every non-empty result.
                    if (++page > (pageCount = absXml.movie.pagecount)) {
                        adapter.loadMoreEnd();
                        adapter.setEnableLoadMore(false);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.setEnableLoadMore(true);
                    }
                } else {
                    // An empty or missing list on page 1 shows the empty state. Past the last page
                    // it shows a no-more toast and ends load-more; otherwise it only completes the
                    // current load. Load-more is disabled in every empty case.
                    if (page == 1) {
                        if (loadService != null) {
                            loadService.showCallback(EmptyCallback.class);
                        }
                    }
                    if (page > pageCount) {
                        Toast.makeText(getContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                    if (page > pageCount) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    adapter.setEnableLoadMore(false);
                }
            }
        });
    }


}
