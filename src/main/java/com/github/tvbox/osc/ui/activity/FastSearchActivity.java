/*
 * Runs one search for the title passed in the intent and lets the user narrow the results by word.
 * init sets up two lists: a row of words and a five-column grid of results. It observes the view
 * model's searchResult, so each batch that arrives is appended to both allResults and the grid. It
 * then sends a word-splitting request for the title and starts a FastSearchTask on a five-thread
 * pool. refresh replaces the word row with the list carried by a type-4 EventBus event,
 * onWordSelected rebuilds the grid from allResults for one word, and onDestroy unregisters from
 * EventBus and stops the pool.
 */
package com.github.tvbox.osc.ui.activity;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.AbsXml;
import com.github.tvbox.osc.bean.Movie;
import com.lorretec.CollectionUtils;
import com.lorretec.DetailOwner;
import com.lorretec.EventMessage;
import com.lorretec.FastSearchItemClickListener;
import com.lorretec.FastSearchResultClickListener;
import com.lorretec.FastSearchTask;
import com.lorretec.HttpRequest;
import com.lorretec.SearchResultAdapter;
import com.lorretec.SearchSuggestCallback;
import com.lorretec.WordAdapter;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Searches a title (extra "title") on the searched sites at once; the title's words (split
 * locally and by pullword) filter the results; a result opens the detail screen.
 */
public class FastSearchActivity extends BaseActivity {
    public WordAdapter wordAdapter;
    public SearchResultAdapter searchAdapter;
    /**
     * Created only when a usable title is present and stays null otherwise, which is why onDestroy
     * checks it before shutting it down.
     */
    public ExecutorService searchExecutor;
    public List<Runnable> pendingTasks;
    public final ArrayList<String> wordList = new ArrayList<>();
    /**
     * Keywords pulled locally from the title; it keeps its empty initial list when no title was
     * given.
     */
    public List<String> wordSource = new ArrayList<>();
    /**
     * Every video received so far, in arrival order; the grid may show a subset after a word is
     * chosen, but this list is never filtered, so choosing the title again brings every result
     * back.
     */
    public final List<Movie.Video> allResults = new ArrayList<>();
    public DetailOwner searchViewModel;
    public String searchTag = "fast_search";
    public String searchTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_search;
    }

    @Override
    public void init() {
        // Registered before anything else so refresh can receive events; it must be matched by the
        // unregister in onDestroy, or the bus keeps this activity.
        EventBus.getDefault().register(this);
        TvRecyclerView wordView = findViewById(R.id.mGridViewWord);
        // Orientation 0 is horizontal, so the words form a single scrolling row.
        wordView.setLayoutManager(new V7LinearLayoutManager(mContext, 0, false));
        wordAdapter = new WordAdapter();
        wordView.setAdapter(wordAdapter);
        wordAdapter.setOnItemClickListener(new FastSearchItemClickListener(this));

        TvRecyclerView resultView = findViewById(R.id.mGridView);
        resultView.setLayoutManager(new V7GridLayoutManager(mContext, 5));
        searchAdapter = new SearchResultAdapter();
        resultView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new FastSearchResultClickListener(this));

        searchViewModel = new ViewModelProvider(this).get(DetailOwner.class);
        searchViewModel.searchResult.observe(this, new Observer<AbsXml>() {
            @Override
            public void onChanged(AbsXml absXml) {
                // A null answer, movie or video list adds nothing instead of throwing.
                if (absXml != null && absXml.movie != null && absXml.movie.videoList != null) {
                    for (Movie.Video video : absXml.movie.videoList) {
                        // The video goes to both the unfiltered copy and the grid, so it appears
                        // in the grid whatever word is currently chosen.
                        allResults.add(video);
                        searchAdapter.addData(video);
                    }
                }
            }
        });

        searchTitle = getIntent().getStringExtra("title");
        // A missing or blank title stops here: no request or search runs and searchExecutor stays
        // null.
        if (searchTitle == null || searchTitle.trim().isEmpty()) {
            return;
        }
        ((TextView) findViewById(R.id.tvSearchTitle)).setText(searchTitle);
        wordSource = CollectionUtils.extractKeywords(searchTitle);
        // The title is URL-encoded so spaces and non-ASCII characters survive in the query string.
        new HttpRequest<String>("http://api.pullword.com/get.php?source=" + URLEncoder.encode(searchTitle) + "&param1=0&param2=0&json=1")
                .tag("fenci").execute(new SearchSuggestCallback(this));
        // Five threads; the search task is given this activity and the title.
        searchExecutor = Executors.newFixedThreadPool(5);
        searchExecutor.execute(new FastSearchTask(this, searchTitle));
    }

    /**
     * Shows the results whose name holds the word; the title itself shows them all.
     */
    public static void onWordSelected(FastSearchActivity activity, String word) {
        // Example: title "A B", word "B": a video named "B 2" is kept, one named "A" is not, and
        // one with a null name is skipped; passing the title itself keeps every video, unnamed
        // ones included.
        List<Movie.Video> shown = new ArrayList<>();
        for (Movie.Video video : activity.allResults) {
            if (word.equals(activity.searchTitle) || (video.name != null && video.name.contains(word))) {
                shown.add(video);
            }
        }
        // Replaces the grid's content only; allResults is left as it was.
        activity.searchAdapter.setNewData(shown);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage event) {
        // Only type-4 events with a payload change the word row; the payload is cast unchecked to
        // a list of strings, and MAIN thread mode keeps the adapter update on the UI thread.
        if (event.type == 4 && event.obj != null) {
            wordAdapter.setNewData((List<String>) event.obj);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdownNow interrupts running search threads, and nulling the field makes a second call
        // do nothing.
        if (searchExecutor != null) {
            searchExecutor.shutdownNow();
            searchExecutor = null;
        }
    }
}
