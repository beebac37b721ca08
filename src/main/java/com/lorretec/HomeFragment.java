/*
 * Home screen fragment with a row of tab buttons and a grid of recommended videos. `initTabs`
 * builds the tabs from `HomeTabs` and gives each view the hash of its tab id as its view id.
 * `onClick` matches those hashes against literal strings to open an activity or dialog. The Hawk
 * setting "home_rec" picks the grid's source: 1 uses the list passed to `newInstance`, 2 is filled
 * from watch history in `onLazyLoad`, and any other value shows a hot list. That hot list is
 * cached per day or fetched by HTTP. The fragment registers with EventBus in `initData` and
 * unregisters in `onDestroy`; an `EventMessage` of type 18 rebuilds the tabs.
 */
package com.lorretec;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.HomeTabBean;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.activity.CollectActivity;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.github.tvbox.osc.ui.activity.DriveActivity;
import com.github.tvbox.osc.ui.activity.FastSearchActivity;
import com.github.tvbox.osc.ui.activity.HistoryActivity;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.PushActivity;
import com.github.tvbox.osc.ui.activity.SearchActivity;
import com.github.tvbox.osc.ui.activity.SettingActivity;
import com.github.tvbox.osc.ui.view.DrawableTextView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseLazyFragment implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public LinearLayout tabContainer;
    public HotVodAdapter hotAdapter;
    /**
     * Set only by `newInstance`, and read only when "home_rec" is 1.
     */
    public List<Movie.Video> videoList;
    /**
     * Pixel edge of each tab's top icon. `initData` computes it before calling `initTabs`, which
     * sizes the icon bounds with it.
     */
    public int tabIconSize;

    public HomeFragment() {
    }

    public static HomeFragment newInstance(List<Movie.Video> recommendList) {
        HomeFragment fragment = new HomeFragment();
        fragment.videoList = recommendList;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    /**
     * Clears the container first, so calling it again (as the type-18 event does) replaces the
     * tabs instead of duplicating them.
     */
    public final void initTabs() {
        tabContainer.removeAllViews();
        HomeTabs.TAB_DRAWABLES.put(HomeTabs.TAB_HISTORY, R.drawable.icon_history);
        HomeTabs.TAB_DRAWABLES.put(HomeTabs.TAB_LIVE, R.drawable.icon_live);
        HomeTabs.TAB_DRAWABLES.put(HomeTabs.TAB_SEARCH, R.drawable.icon_search);
        HomeTabs.TAB_DRAWABLES.put(HomeTabs.TAB_CONFIG, R.drawable.ic_store);
        HomeTabs.TAB_DRAWABLES.put(HomeTabs.TAB_LINE, R.drawable.ic_change_line);
        HomeTabs.TAB_DRAWABLES.put(HomeTabs.TAB_DRIVE, R.drawable.hm_folder);
        HomeTabs.TAB_DRAWABLES.put(HomeTabs.TAB_COLLECT, R.drawable.icon_collect);
        HomeTabs.TAB_DRAWABLES.put(HomeTabs.TAB_PUSH, R.drawable.icon_push);
        HomeTabs.TAB_DRAWABLES.put(HomeTabs.TAB_SETTING, R.drawable.icon_setting_small);

        ArrayList<HomeTabBean> tabs = HomeTabs.loadTabs();
        for (int i = 0; i < tabs.size(); i++) {
            HomeTabBean tab = tabs.get(i);
            // Because a root is passed, inflate attaches the tab layout to the new FrameLayout and
            // returns that FrameLayout. The wrapper is what gets added to the container.
            View view = this.getLayoutInflater().inflate(R.layout.home_tab_view, new FrameLayout(this.context));
            DrawableTextView textView = view.findViewById(R.id.tvName);
            // Only the first tab gets an extra left margin of 5 AutoSize mm units.
            if (i == 0) {
                ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).leftMargin = AutoSizeUtils.mm2px(context, 5);
            }

            textView.setText(tab.tabName);
            textView.setOnClickListener(this);
            textView.setOnFocusChangeListener(focusListener);
            // `onClick` compares this id with hashes of strings such as "live". A tab therefore
            // does something only if its id equals one of those strings.
            textView.setId(tab.tabId.hashCode());
            Drawable topDrawable = ContextCompat.getDrawable(this.context, tab.drawableId);
            topDrawable.setBounds(0, 0, this.tabIconSize, this.tabIconSize);
            textView.setCompoundDrawables(null, topDrawable, null, null);
            // Hidden tabs are fully built but never added, so they take no space in the row.
            if (!tab.visible) continue;
            this.tabContainer.addView(view);
        }
    }

    @Override
    public void initData() {
        // Paired with the unregister in `onDestroy`; without that, the bus would keep calling this
        // fragment after it is destroyed.
        EventBus.getDefault().register(HomeFragment.this);
        this.tabIconSize = AutoSizeUtils.mm2px(this.context, 50);

        //标签加载

        tabContainer = (LinearLayout) findView(R.id.home_tab_container);
        this.initTabs();
        //发烧推荐

        TvRecyclerView hotList = (TvRecyclerView) findView(R.id.tvHotList);
        hotList.setHasFixedSize(true);
        hotList.setLayoutManager(new V7GridLayoutManager(context, 6));
        this.hotAdapter = new HotVodAdapter();
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks do nothing while `LiveChannelRepository` has no source beans.
                if (LiveChannelRepository.get().getSourceBeanList().isEmpty())
                    return;
                Movie.Video movie = (Movie.Video) adapter.getItem(position);
                if (movie == null) {
                    return;
                }
                // Items with an id (history or a passed-in list) open their detail page on their
                // own source, with NeedResearch set. Items from `parseHotJson` never get an id, so
                // they open a title search instead.
                if (!TextUtils.isEmpty(movie.id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", movie.id);
                    bundle.putString("sourceKey", movie.sourceKey);
                    bundle.putBoolean("NeedResearch", true);
                    bundle.putString("title", movie.name);
                    openActivityWithBundle(DetailActivity.class, bundle);
                } else {
                    Intent intent = new Intent(context, FastSearchActivity.class);
                    intent.putExtra("title", movie.name);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            }
        });
        hotAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press always consumes the event and searches by title, or does nothing
                // when no sources exist.
                if (LiveChannelRepository.get().getSourceBeanList().isEmpty())
                    return true;
                Movie.Video movie = (Movie.Video) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", movie.name);
                openActivityWithBundle(FastSearchActivity.class, bundle);
                return true;
            }
        });
        hotList.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                itemView.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(300)
                        .setInterpolator(new BounceInterpolator())
                        .start();
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Enlarges the selected item by 7% with a bounce.
                itemView.animate()
                        .scaleX(1.07f)
                        .scaleY(1.07f)
                        .setDuration(300)
                        .setInterpolator(new BounceInterpolator())
                        .start();
            }
        });
        // Replaces the six-column manager set above, so the grid ends up with five columns.
        hotList.setLayoutManager(new V7GridLayoutManager(getContext(), 5));
        hotList.setAdapter(hotAdapter);

        if (Hawk.get("home_rec", 0) == 1) {
            if (videoList != null) {
                hotAdapter.setNewData(videoList);
            }
        } else if (Hawk.get("home_rec", 0) != 2) {
            try {
                Calendar cal = Calendar.getInstance();
                int currentYear = cal.get(Calendar.YEAR);
                int currentMonth = cal.get(Calendar.MONTH) + 1;
                int currentDay = cal.get(Calendar.DAY_OF_MONTH);
                // Month and day are zero-padded to two digits, so each date gives a distinct key.
                String requestDay = String.format("%d%02d%02d", currentYear, currentMonth, currentDay);
                // 当天已缓存的热门列表直接使用
                if (Hawk.get("home_hot_day", "").equals(requestDay)) {
                    String json = Hawk.get("home_hot", "");
                    // A cache that is stale, empty or parses to no items falls through to a new
                    // request below.
                    if (!json.isEmpty()) {
                        ArrayList<Movie.Video> hotMovies = parseHotJson(json);
                        if (hotMovies.size() > 0) {
                            hotAdapter.setNewData(hotMovies);
                            return;
                        }
                    }
                }
                // Requests playable titles limited to the current year. `HotListCallback` receives
                // today's key and the adapter, so it can fill the grid once the response arrives.
                String url = "https://movie.douban.com/j/new_search_subjects?sort=U&range=0,10&tags=&playable=1&start=0&year_range=" + currentYear + "," + currentYear;
                ((HttpRequest) new HttpRequest<>(url).headers("User-Agent", UserAgentProvider.getUserAgent()))
                        .execute(new HotListCallback(this, requestDay, hotAdapter));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLazyLoad() {

        // Builds grid items from up to 30 history records, copying id and source so clicks open
        // the detail page. A record with a play note shows "上次看到" plus that note.
        if (Hawk.get("home_rec", 0) == 2) {
            List<VodInfo> allVodRecord = VodHistoryUtils.getHistory(30);
            ArrayList<Movie.Video> arrayList = new ArrayList<>();
            for (VodInfo vodInfo : allVodRecord) {
                Movie.Video video = new Movie.Video();
                video.id = vodInfo.id;
                video.sourceKey = vodInfo.sourceKey;
                video.name = vodInfo.name;
                video.pic = vodInfo.pic;
                if (vodInfo.playNote != null && !vodInfo.playNote.isEmpty()) {
                    video.note = "上次看到" + vodInfo.playNote;
                }
                arrayList.add(video);
            }
            hotAdapter.setNewData(arrayList);
        }
    }

    /**
     * Expects an object whose "data" array holds objects with title, rate and cover. Any error,
     * such as bad JSON, a missing field or a non-object element, stops parsing and returns what
     * was collected so far, possibly an empty list.
     */
    public final ArrayList<Movie.Video> parseHotJson(String json) {
        ArrayList<Movie.Video> result = new ArrayList<>();
        try {
            JsonObject obj = new Gson().fromJson(json, JsonObject.class);
            for (JsonElement ele : obj.getAsJsonArray("data")) {
                JsonObject dataObj = (JsonObject) ele;
                Movie.Video vod = new Movie.Video();
                vod.name = dataObj.get("title").getAsString();
                vod.note = dataObj.get("rate").getAsString();
                vod.pic = dataObj.get("cover").getAsString();
                result.add(vod);
            }
        } catch (Throwable ignored) {

        }
        return result;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.checkClick(v);
        // Uses the same hashCode scheme as `initTabs`. An id matching none of these branches does
        // nothing after the `checkClick` call.
        if (v.getId() == "live".hashCode()) {
            ViewUtils.startActivity(new Intent(context, LivePlayActivity.class));
        } else if (v.getId() == "search".hashCode()) {
            openActivity(SearchActivity.class);
        } else if (v.getId() == "setting".hashCode()) {
            openActivity(SettingActivity.class);
        } else if (v.getId() == "history".hashCode()) {
            openActivity(HistoryActivity.class);
        } else if (v.getId() == "push".hashCode()) {
            openActivity(PushActivity.class);
        } else if (v.getId() == "collect".hashCode()) {
            openActivity(CollectActivity.class);
        } else if (v.getId() == "config".hashCode()) {
            new MoreSourceDialog(getActivity()).show();
        } else if (v.getId() == "line".hashCode()) {
            new LineDialog(getContext()).show(new LineSwitchAction(this));
        } else if (v.getId() == "drive".hashCode()) {
            openActivity(DriveActivity.class);
        }
    }


    /**
     * Shared by every tab: scales the focused tab up 5% and restores it when focus leaves.
     */
    public final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.animate()
                        .scaleX(1.05f)
                        .scaleY(1.05f)
                        .setDuration(300)
                        .setInterpolator(new BounceInterpolator())
                        .start();
            } else {
                v.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(300)
                        .setInterpolator(new BounceInterpolator())
                        .start();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void server(ServerEvent event) {
        int type = event.type;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void server(EventMessage event) {
        // Only type 18 is handled; it rebuilds the tab row from `HomeTabs.loadTabs`.
        if (event.type == 18) {
            this.initTabs();
        }
    }
}
