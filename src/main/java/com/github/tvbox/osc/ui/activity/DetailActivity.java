/*
 * Loads one video's detail through the DetailOwner view model and renders it each time detailView
 * changes: info, site name, description without HTML tags, play flags and the episodes of the
 * selected flag. An empty or failed detail sets detailFailed and tries to move to another site
 * that a title search found. Quick-search answers arrive through quickSearchResult, are filtered
 * by searchSites, are collected in quickSearchData and are posted on EventBus. EventBus messages
 * can also set the player config, load another video's detail or start a new search. VodInfoEvent
 * moves the played-episode mark. Play saves history and hands the VodInfo to PlayActivity.
 */
package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.AbsXml;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.SourceBean;
import com.github.tvbox.osc.bean.VodInfo;
import com.lorretec.ActivityLauncher;
import com.lorretec.AppDataManager;
import com.lorretec.BaseQuickAdapter;
import com.lorretec.CopyUrlClickListener;
import com.lorretec.DetailDescriptionClickListener;
import com.lorretec.DetailOwner;
import com.lorretec.DetailReverseClickListener;
import com.lorretec.ErrorReporter;
import com.lorretec.EventMessage;
import com.lorretec.ImageLoader;
import com.lorretec.LiveChannelRepository;
import com.lorretec.QuickSearchClickListener;
import com.lorretec.SeriesAdapter;
import com.lorretec.SeriesClickListener;
import com.lorretec.SeriesFlagAdapter;
import com.lorretec.SiteSwitcher;
import com.lorretec.Unit;
import com.lorretec.VodCollectDao;
import com.lorretec.VodHistoryUtils;
import com.lorretec.VodInfoEvent;
import com.lorretec.VodItem;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A video's details (extras id, sourceKey, title, NeedResearch): info, play flags, the episodes
 * of the chosen flag, reverse order, the description popup, copy of the play URL, collect, the
 * quick search of the title on other sites, and play.
 */
public class DetailActivity extends BaseActivity {
    public static int staticFlag;

    public VodInfo vodInfo;
    public String vodId;
    public String sourceKey;
    public String title;
    public boolean needResearch;
    public DetailOwner detailOwner;

    public TvRecyclerView seriesGridView;
    public SeriesAdapter seriesAdapter;
    public TvRecyclerView flagGridView;
    public SeriesFlagAdapter flagAdapter;
    /**
     * The flag whose episodes are listed. jumpToPlay copies it into vodInfo.playFlag.
     */
    public String selectedFlag = "";
    public boolean isReverse;
    public boolean seriesChanged;
    public boolean showPreview = false;
    public boolean fullWindows = false;
    public boolean playPending;

    public ImageView ivThumb;
    public TextView tvName;
    public TextView tvSite;
    public TextView tvNote;
    public TextView tvDes;
    public TextView tvPlayUrl;
    public TextView tvCollect;

    /**
     * Keys of the sites whose quick-search results are kept. When the map is empty, results from
     * every site are kept.
     */
    public HashMap<String, String> searchSites = new HashMap<>();
    public boolean quickSearchStarted;
    public final List<String> quickSearchWords = new ArrayList<>();
    public String searchTitle;
    /**
     * Every kept result of the current title search. changeSource looks in it for a site carrying
     * the same title, and it is cleared when a new search starts.
     */
    public final List<Movie.Video> quickSearchData = new ArrayList<>();
    /** Sites of the last quick search that have not answered yet. */
    public int searchPending;
    /** A failed detail waiting for the title search's answers (自动换源). */
    public boolean detailFailed;
    public List<Runnable> pendingSearchTasks;
    /**
     * Runs the current search. A new search or onDestroy stops the old pool with shutdownNow.
     */
    public ExecutorService searchExecutor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void init() {
        // Registered here and unregistered in onDestroy. refresh and onVodInfo receive events on
        // the main thread.
        EventBus.getDefault().register(this);
        ivThumb = findViewById(R.id.ivThumb);
        tvName = findViewById(R.id.tvName);
        tvSite = findViewById(R.id.tvSite);
        tvNote = findViewById(R.id.tvNote);
        tvDes = findViewById(R.id.tvDes);
        tvPlayUrl = findViewById(R.id.tvPlayUrl);
        tvCollect = findViewById(R.id.tvCollect);

        seriesGridView = findViewById(R.id.mGridView);
        seriesGridView.setLayoutManager(new V7GridLayoutManager(mContext, 6));
        seriesAdapter = new SeriesAdapter();
        seriesGridView.setAdapter(seriesAdapter);
        seriesAdapter.setOnItemClickListener(new SeriesClickListener(this));

        flagGridView = findViewById(R.id.mGridViewFlag);
        // Orientation 0 is horizontal, so the flags sit in one row.
        flagGridView.setLayoutManager(new V7LinearLayoutManager(mContext, 0, false));
        flagAdapter = new SeriesFlagAdapter();
        flagGridView.setAdapter(flagAdapter);
        flagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VodInfo.VodSeriesFlag flag = (VodInfo.VodSeriesFlag) flagAdapter.getItem(position);
                if (flag != null) {
                    selectFlag(flag.name);
                }
            }
        });

        findViewById(R.id.tvSort).setOnClickListener(new DetailReverseClickListener(this));
        tvDes.setOnClickListener(new DetailDescriptionClickListener(this));
        tvPlayUrl.setOnClickListener(new CopyUrlClickListener(this));
        findViewById(R.id.tvQuickSearch).setOnClickListener(new QuickSearchClickListener(this));
        findViewById(R.id.tvPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToPlay();
            }
        });
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect();
            }
        });

        // The view model is scoped to this activity, and its LiveData only delivers while the
        // activity is at least started.
        detailOwner = new ViewModelProvider(this).get(DetailOwner.class);
        detailOwner.detailView.observe(this, new Observer<VodInfo>() {
            @Override
            public void onChanged(VodInfo info) {
                showDetail(info);
            }
        });
        detailOwner.quickSearchResult.observe(this, new Observer<AbsXml>() {
            @Override
            public void onChanged(AbsXml absXml) {
                // Each answer counts one site off the total that startQuickSearch set, whether or
                // not the answer carried results.
                searchPending--;
                if (absXml != null && absXml.movie != null && absXml.movie.videoList != null) {
                    List<Movie.Video> found = new ArrayList<>();
                    for (Movie.Video video : absXml.movie.videoList) {
                        if (searchSites.isEmpty() || searchSites.containsKey(video.sourceKey)) {
                            found.add(video);
                            // A video whose name equals this screen's title, on a site other than
                            // the current one, is added to ErrorReporter's site table under its
                            // sourceKey.
                            if (title != null && title.equals(video.name) && !video.sourceKey.equals(sourceKey)) {
                                ErrorReporter.instance.getSites().put(video.sourceKey, new ErrorReporter.SiteEntry(video.sourceKey));
                            }
                        }
                    }
                    quickSearchData.addAll(found);
                    // Type 2 carries only this answer's kept videos. quickSearchData keeps the
                    // running total.
                    EventBus.getDefault().post(new EventMessage(2, found));
                }
                // While a failed detail is waiting, each answer retries the switch, so it can
                // happen as soon as a matching site has answered.
                if (detailFailed) {
                    onDetailFailed();
                }
            }
        });

        // The static instance is replaced for each detail screen, so entries added by an earlier
        // screen's searches go with the old instance.
        ErrorReporter.instance = new ErrorReporter();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            vodId = extras.getString("id");
            sourceKey = extras.getString("sourceKey");
            title = extras.getString("title");
            needResearch = extras.getBoolean("NeedResearch", false);
            // Without extras nothing loads and the screen stays empty.
            loadDetail(vodId, sourceKey);
        }
    }

    /**
     * Clears vodInfo before the request, so play, collect and flag clicks do nothing until the new
     * detail arrives.
     */
    public void loadDetail(String id, String key) {
        vodId = id;
        sourceKey = key;
        vodInfo = null;
        detailOwner.getDetail(key, id);
    }

    /**
     * A null info is the detail cleared as its request starts; one without episodes came back
     * empty or failed, and moves to another site (onDetailFailed).
     */
    public void showDetail(VodInfo info) {
        if (info == null) {
            return;
        }
        if (info.seriesMap == null) {
            detailFailed = true;
            onDetailFailed();
            return;
        }
        vodInfo = info;
        // When playFlag is missing or names no flag in seriesMap, the first flag is chosen with
        // episode 0. With no flags it becomes the empty string, which lists no episodes and leaves
        // the play URL label unchanged.
        if (vodInfo.playFlag == null || !vodInfo.seriesMap.containsKey(vodInfo.playFlag)) {
            vodInfo.playFlag = vodInfo.seriesFlags.isEmpty() ? "" : vodInfo.seriesFlags.get(0).name;
            vodInfo.playIndex = 0;
        }
        tvName.setText(vodInfo.name);
        // Falls back to the raw sourceKey when the repository has no such site.
        SourceBean source = LiveChannelRepository.get().getSource(sourceKey);
        tvSite.setText(getString(R.string.detail_site, source != null ? source.getName() : sourceKey));
        tvNote.setText(vodInfo.note);
        tvDes.setText(formatDescription(vodInfo.des));
        // The thumbnail loads only when a picture URL is present. Otherwise the previous image
        // stays.
        if (!TextUtils.isEmpty(vodInfo.pic)) {
            ImageLoader.getInstance().load(vodInfo.pic).placeholder(R.drawable.img_loading_placeholder)
                    .error(R.drawable.img_loading_placeholder).into(ivThumb, null);
        }
        flagAdapter.setNewData(vodInfo.seriesFlags);
        selectFlag(vodInfo.playFlag);
        // The label depends on whether this site and video id are already stored as a collect.
        tvCollect.setText(findCollect() != null ? R.string.detail_uncollect : R.string.detail_collect);
    }

    /**
     * A failed detail moves to the next site whose title search has the title (changeSource);
     * with 自动换源 on it waits while that search is under way, then is told as not found.
     */
    public void onDetailFailed() {
        // Returns early when a switch was made, or when auto switching is on and some sites of the
        // title search have yet to answer. The quickSearchResult observer calls back here with
        // each answer while detailFailed stays set.
        if (changeSource() || (Hawk.get("isAutoChangeSource", false) && searchPending > 0)) {
            return;
        }
        detailFailed = false;
        Toast.makeText(mContext, R.string.detail_empty, Toast.LENGTH_SHORT).show();
        // needResearch is cleared, so the fast search opens at most once per screen.
        if (needResearch && !TextUtils.isEmpty(title)) {
            needResearch = false;
            ActivityLauncher.startFastSearch(mContext, title);
        }
    }

    /**
     * 自动换源: the screen's own search for its title, started as its detail loads (ActivityTask);
     * the sites it finds with the title are the ones changeSource moves to.
     */
    public void searchTitleSites() {
        // Searches each title once, because searchTitle holds the last word searched.
        if (!TextUtils.isEmpty(title) && !title.equals(searchTitle)) {
            searchTitle = title;
            quickSearchData.clear();
            startQuickSearch();
        }
    }

    /**
     * 自动换源: with the setting on, the title's detail on the next site its search found loads, with
     * SiteSwitcher's message; false when the setting is off or the sites ran out.
     */
    public boolean changeSource() {
        // A one-element array lets the lambda set the result.
        final boolean[] changed = {false};
        if (Hawk.get("isAutoChangeSource", false)) {
            new SiteSwitcher().switchSite(result -> {
                for (Movie.Video video : quickSearchData) {
                    // A match needs code 0, the switch target's site and a video named exactly
                    // like this screen's title.
                    if (result.code == 0 && video.sourceKey.equals(result.target.entry.sourceKey) && title.equals(video.name)) {
                        Toast.makeText(mContext, result.message, Toast.LENGTH_SHORT).show();
                        detailFailed = false;
                        loadDetail(video.id, video.sourceKey);
                        changed[0] = true;
                        break;
                    }
                }
                return Unit.INSTANCE;
            });
        }
        return changed[0];
    }

    /**
     * Shows the episodes of a flag; the playing episode is marked when it is the played flag.
     */
    public void selectFlag(String flag) {
        // There is nothing to show before a detail has arrived.
        if (vodInfo == null) {
            return;
        }
        selectedFlag = flag;
        for (VodInfo.VodSeriesFlag f : vodInfo.seriesFlags) {
            f.selected = f.name.equals(flag);
        }
        flagAdapter.notifyDataSetChanged();
        List<VodInfo.VodSeries> series = vodInfo.seriesMap.get(flag);
        if (series == null) {
            series = new ArrayList<>();
        }
        for (int i = 0; i < series.size(); i++) {
            // Only the played episode of the played flag is marked. For example, with playFlag A
            // and playIndex 2, the third episode under A is marked and nothing under B.
            series.get(i).selected = flag.equals(vodInfo.playFlag) && i == vodInfo.playIndex;
        }
        // a copy: the reverse click turns both the flag's list and the adapter's list around
        seriesAdapter.setNewData(new ArrayList<>(series));
        updatePlayUrl();
    }

    public void updatePlayUrl() {
        // Reads playFlag, not selectedFlag, so the label keeps showing the played episode while
        // another flag is browsed. An index out of range leaves the label as it was.
        List<VodInfo.VodSeries> series = vodInfo.seriesMap.get(vodInfo.playFlag);
        if (series != null && vodInfo.playIndex >= 0 && vodInfo.playIndex < series.size()) {
            tvPlayUrl.setText(getString(R.string.detail_play_url, series.get(vodInfo.playIndex).url));
        }
    }

    public String formatDescription(String des) {
        if (des == null) {
            return "";
        }
        // Removes everything from < to the next >, turns &nbsp; into spaces and trims the result.
        // For example, "<p>A&nbsp;B</p>" becomes "A B".
        return des.replaceAll("<[^>]*>", "").replaceAll("&nbsp;", " ").trim();
    }

    public void toggleFullPreview() {
        fullWindows = !fullWindows;
    }

    /**
     * Plays the chosen episode of the chosen flag; the video goes into the history first.
     */
    public void jumpToPlay() {
        if (vodInfo == null) {
            return;
        }
        // Plays from the browsed flag, which then becomes the played flag. An index past its
        // episode count, such as 7 when the flag has 5 episodes, falls back to 0.
        List<VodInfo.VodSeries> series = vodInfo.seriesMap.get(selectedFlag);
        if (series == null || series.isEmpty()) {
            return;
        }
        vodInfo.playFlag = selectedFlag;
        if (vodInfo.playIndex < 0 || vodInfo.playIndex >= series.size()) {
            vodInfo.playIndex = 0;
        }
        updatePlayUrl();
        // History is saved before the jump, so it holds the flag and index about to play.
        VodHistoryUtils.saveHistory(sourceKey, vodInfo);
        Bundle bundle = new Bundle();
        bundle.putString("sourceKey", sourceKey);
        bundle.putSerializable("VodInfo", vodInfo);
        jumpTo(PlayActivity.class, bundle);
    }

    public VodItem findCollect() {
        // Needs vodInfo to be set. showDetail assigns it and toggleCollect checks it before they
        // get here.
        return AppDataManager.getInstance().getVodCollectDao().findBySourceAndVodId(sourceKey, vodInfo.id);
    }

    public void toggleCollect() {
        if (vodInfo == null) {
            return;
        }
        VodCollectDao dao = AppDataManager.getInstance().getVodCollectDao();
        VodItem item = findCollect();
        // A click on a collected video deletes its row by id. Otherwise a new row is inserted,
        // stamped with the current time in milliseconds.
        if (item != null) {
            dao.deleteById(item.getId());
            tvCollect.setText(R.string.detail_collect);
        } else {
            item = new VodItem();
            item.vodId = vodInfo.id;
            item.sourceKey = sourceKey;
            item.name = vodInfo.name;
            item.pic = vodInfo.pic;
            item.updateTime = System.currentTimeMillis();
            dao.insert(item);
            tvCollect.setText(R.string.detail_uncollect);
        }
    }

    /**
     * Searches searchTitle on the quick-search sites; results come through quickSearchResult.
     */
    public void startQuickSearch() {
        // A previous search that is still running is interrupted through its pool.
        if (searchExecutor != null) {
            searchExecutor.shutdownNow();
        }
        searchExecutor = Executors.newFixedThreadPool(5);
        // The pending count is set to the number of quick-search sites before any answer can
        // decrement it.
        searchPending = 0;
        for (SourceBean bean : LiveChannelRepository.get().getSourceBeanList()) {
            if (DetailOwner.isQuickSearchSite(bean)) {
                searchPending++;
            }
        }
        // The word is copied, so a later change to searchTitle does not alter this run.
        final String word = searchTitle;
        searchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                detailOwner.quickSearch(word);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage event) {
        // Type 0 sets the player config string, type 3 opens another video's detail on this screen
        // and type 5 starts a quick search for the given word. Other types, and a type 3 or 5
        // without an object, are ignored.
        if (event.type == 0 && vodInfo != null) {
            vodInfo.playerCfg = event.obj.toString();
        } else if (event.type == 3 && event.obj != null) {
            Movie.Video video = (Movie.Video) event.obj;
            loadDetail(video.id, video.sourceKey);
        } else if (event.type == 5 && event.obj != null) {
            searchTitle = (String) event.obj;
            quickSearchData.clear();
            startQuickSearch();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVodInfo(VodInfoEvent event) {
        // Takes the episode index reported back and redraws the selected flag, so the mark moves
        // to that episode.
        if (vodInfo != null && event.vodInfo != null) {
            vodInfo.playIndex = event.vodInfo.playIndex;
            selectFlag(selectedFlag);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The search pool stops with the screen, so search work still pending is interrupted.
        if (searchExecutor != null) {
            searchExecutor.shutdownNow();
            searchExecutor = null;
        }
    }
}
