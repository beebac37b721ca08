package com.github.tvbox.osc.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager.widget.ViewPager;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.AbsSortXml;
import com.github.tvbox.osc.bean.MovieSort;
import com.github.tvbox.osc.bean.SourceBean;
import com.lorretec.ActivityLauncher;
import com.lorretec.BaseLazyFragment;
import com.lorretec.DetailOwner;
import com.lorretec.DiffAdapter;
import com.lorretec.FragmentTabAdapter;
import com.lorretec.GridFragment;
import com.lorretec.HomeFragment;
import com.lorretec.HomeIdleHandler;
import com.lorretec.HomeKeyListener;
import com.lorretec.HomePageChangeListener;
import com.lorretec.HomeSortItemListener;
import com.lorretec.LiveChannelRepository;
import com.lorretec.SelectDialog;
import com.lorretec.SortAdapter;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher screen: a row of sorts over a pager holding the home page and one grid per sort
 * of the home site. The config comes from the "api_url" setting; without one, or when it fails,
 * only the home page is shown, with the config's message.
 */
public class HomeActivity extends BaseActivity {
    public TvRecyclerView sortListView;
    public ViewPager viewPager;
    public SortAdapter sortAdapter;
    public DetailOwner sourceViewModel;
    public final List<BaseLazyFragment> fragments = new ArrayList<>();
    /** The page shown; it follows the focused sort 200 ms after the focus settles. */
    public int currentSelected = 0;
    public int sortFocused = 0;
    public boolean sortChanged = false;
    /** Set when the focus goes down from the sort row; the focused sort then stays highlighted. */
    public boolean suppressPreSelect = false;
    public View currentView;
    public View sortFocusView;
    public View selectedSortView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable dataRunnable = new Runnable() {
        @Override
        public void run() {
            if (sortChanged) {
                sortChanged = false;
                if (sortFocused != currentSelected) {
                    currentSelected = sortFocused;
                    viewPager.setCurrentItem(sortFocused, false);
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void init() {
        sortListView = findViewById(R.id.mGridViewCategory);
        viewPager = findViewById(R.id.mViewPager);
        sortAdapter = new SortAdapter();
        sortListView.setLayoutManager(new V7LinearLayoutManager(this, 0, false));
        sortListView.setAdapter(sortAdapter);
        sortListView.setOnItemListener(new HomeSortItemListener(this));
        sortListView.setOnInBorderKeyEventListener(new HomeKeyListener(this));
        sourceViewModel = new ViewModelProvider(this).get(DetailOwner.class);
        sourceViewModel.sortResult.observe(this, this::showSorts);
        Looper.myQueue().addIdleHandler(new HomeIdleHandler(this));

        // After a home-site change the config is already loaded.
        if (getIntent().getBooleanExtra("JAR_INIT_OK", false) && !LiveChannelRepository.get().getSourceBeanList().isEmpty()) {
            loadSorts();
            return;
        }
        LiveChannelRepository.get().loadConfig(new LiveChannelRepository.LoadConfigCallback() {
            @Override
            public void success() {
                loadSorts();
            }

            @Override
            public void error(String msg) {
                Toast.makeText(HomeActivity.this, msg, Toast.LENGTH_LONG).show();
                showSorts(null);
            }
        });
    }

    public void loadSorts() {
        SourceBean home = LiveChannelRepository.get().getHomeSourceBean();
        if (home == null) {
            showSorts(null);
            return;
        }
        sourceViewModel.getSort(home.getKey());
    }

    /**
     * The home page comes with the first answer, a later answer's videos go to it (shown at once when
     * it has started); the site's sorts are added once, when an answer carries them.
     */
    public void showSorts(AbsSortXml absXml) {
        if (fragments.size() > 1) {
            return;
        }
        if (fragments.isEmpty()) {
            sortAdapter.addData(new MovieSort.SortData("", getString(R.string.home_page)));
            fragments.add(HomeFragment.newInstance(absXml != null ? absXml.videoList : null));
        } else if (absXml != null && ((HomeFragment) fragments.get(0)).videoList == null) {
            HomeFragment home = (HomeFragment) fragments.get(0);
            home.videoList = absXml.videoList;
            if (home.hotAdapter != null && Hawk.get("home_rec", 0) == 1) {
                home.hotAdapter.setNewData(home.videoList);
            }
        }
        if (absXml != null && absXml.classes != null) {
            for (MovieSort.SortData sortData : absXml.classes.sortList) {
                GridFragment grid = new GridFragment();
                grid.sortData = sortData;
                fragments.add(grid);
                sortAdapter.addData(sortData);
            }
        }
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
            viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
        } else {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /** Shows or hides the filter mark of the focused sort. */
    public void showFilterIcon(boolean show) {
        if (currentView != null) {
            currentView.findViewById(R.id.tvFilter).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** A click on the home page's sort: picks the home site, then the home screen starts again. */
    public void onHomeTabClick() {
        final List<SourceBean> sites = LiveChannelRepository.get().getSourceBeanList();
        if (sites.isEmpty()) {
            return;
        }
        final SelectDialog<SourceBean> dialog = new SelectDialog<>(this);
        ((android.widget.TextView) dialog.findViewById(R.id.title)).setText(R.string.home_site_title);
        dialog.showItems(new DiffAdapter.ItemList<SourceBean>() {
            @Override
            public void onSelected(SourceBean item, int position) {
                LiveChannelRepository.get().setSourceBean(item);
                dialog.dismiss();
                ActivityLauncher.startHome(HomeActivity.this, true, false);
            }

            @Override
            public String getDisplay(SourceBean item) {
                return item.getName();
            }
        }, new DiffUtil.ItemCallback<SourceBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull SourceBean oldItem, @NonNull SourceBean newItem) {
                return oldItem == newItem;
            }

            @Override
            public boolean areContentsTheSame(@NonNull SourceBean oldItem, @NonNull SourceBean newItem) {
                return oldItem.getKey().equals(newItem.getKey());
            }
        }, sites, sites.indexOf(LiveChannelRepository.get().getHomeSourceBean()));
        dialog.show();
    }

    /** Back closes the folder opened last in the current grid before it leaves the screen. */
    @Override
    public void onBackPressed() {
        if (currentSelected < fragments.size() && fragments.get(currentSelected) instanceof GridFragment
                && ((GridFragment) fragments.get(currentSelected)).restoreView()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
