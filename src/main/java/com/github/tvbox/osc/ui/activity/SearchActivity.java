/*
 * Runs the search screen: a word typed in the edit text, picked from the history or sent through
 * the keyboard handler goes to search, which records it first in the Hawk history, clears the old
 * results and asks the view model to search the sites. The view model's searchResult updates
 * append videos to the results grid, so results for one word can arrive in several batches.
 * Suggestions are fetched separately over HTTP and replace the word list. Clicking a result opens
 * DetailActivity with the video's id and sourceKey.
 */
package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.AbsXml;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.SourceBean;
import com.github.tvbox.osc.ui.tv.widget.SearchKeyboard;
import com.lorretec.BaseQuickAdapter;
import com.lorretec.ClearSearchClickListener;
import com.lorretec.DetailOwner;
import com.lorretec.DiffHost;
import com.lorretec.HttpRequest;
import com.lorretec.LiveChannelRepository;
import com.lorretec.SearchFocusClickListener;
import com.lorretec.SearchHistoryAdapter;
import com.lorretec.SearchHistoryLongClickListener;
import com.lorretec.SearchKeyHandler;
import com.lorretec.SearchResultAdapter;
import com.lorretec.SearchResultClickListener;
import com.lorretec.SearchSuggestCallback2;
import com.lorretec.ViewUtils;
import com.lorretec.WordAdapter;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Search: the on-screen keyboard (or the edit text) types a word, suggestions follow each key,
 * the search history (Hawk SEARCH_HISTORY) and the results of the searched sites; a result
 * opens the detail screen.
 */
public class SearchActivity extends BaseActivity {
    public static final String SEARCH_HISTORY = "SEARCH_HISTORY";
    public static final String SUGGEST_URL = "https://s.video.qq.com/smartbox?plat=2&ver=0&num=10&otype=json&query=";
    public static Boolean searchFlag = Boolean.FALSE;
    public static Boolean keyboardShown = Boolean.FALSE;

    public EditText searchEdit;
    public SearchHistoryAdapter adapter;
    public WordAdapter keywordAdapter;
    public SearchResultAdapter searchAdapter;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public DetailOwner searchViewModel;
    public String searchTag = "search";

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void init() {
        searchEdit = findViewById(R.id.etSearch);
        searchEdit.setOnClickListener(new SearchFocusClickListener(this));
        // The IME search key and the tvSearch button both send the trimmed edit text to search;
        // other editor actions return false so the system handles them.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEdit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchEdit.getText().toString().trim());
            }
        });
        findViewById(R.id.tvClear).setOnClickListener(new ClearSearchClickListener(this));
        findViewById(R.id.tvSites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SourceBean> sites = new ArrayList<>();
                // Only sources marked searchable are listed in the DiffHost dialog; with none, it
                // is built with an empty list.
                for (SourceBean bean : LiveChannelRepository.get().getSourceBeanList()) {
                    if (bean.isSearchable()) {
                        sites.add(bean);
                    }
                }
                new DiffHost(mContext, sites).show();
            }
        });
        SearchKeyboard keyboard = findViewById(R.id.keyBoardRoot);
        keyboard.setOnKeyFunctionListener(new SearchKeyHandler(this));

        findViewById(R.id.tvHistory).setOnLongClickListener(new SearchHistoryLongClickListener(this));
        TvRecyclerView historyView = findViewById(R.id.mGridViewHistory);
        historyView.setLayoutManager(new V7LinearLayoutManager(mContext, 1, false));
        adapter = new SearchHistoryAdapter();
        historyView.setAdapter(adapter);
        // The history is read with an empty-list default, so a fresh install shows an empty
        // history rather than failing.
        adapter.setNewData(Hawk.get(SEARCH_HISTORY, new ArrayList<String>()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // History items are strings, so the clicked word is put in the edit text before
                // searching, which also moves it to the top of the history.
                String word = (String) adapter.getItem(position);
                searchEdit.setText(word);
                search(word);
            }
        });

        TvRecyclerView wordView = findViewById(R.id.mGridViewWord);
        wordView.setLayoutManager(new V7LinearLayoutManager(mContext, 1, false));
        keywordAdapter = new WordAdapter();
        wordView.setAdapter(keywordAdapter);
        keywordAdapter.setOnItemClickListener(new SearchResultClickListener(this));

        TvRecyclerView resultView = findViewById(R.id.mGridView);
        // The "search_view" setting picks the layout: 0 gives a single-column list, and any other
        // value, including the default 1, gives a 4-column grid.
        resultView.setLayoutManager(Hawk.get("search_view", 1) == 0
                ? new V7LinearLayoutManager(mContext, 1, false) : new V7GridLayoutManager(mContext, 4));
        searchAdapter = new SearchResultAdapter();
        resultView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                ViewUtils.checkClick(view);
                Movie.Video video = searchAdapter.getItem(position);
                // A position with no item is ignored, so nothing is opened.
                if (video != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", video.id);
                    bundle.putString("sourceKey", video.sourceKey);
                    jumpTo(DetailActivity.class, bundle);
                }
            }
        });

        searchViewModel = new ViewModelProvider(this).get(DetailOwner.class);
        searchViewModel.searchResult.observe(this, new Observer<AbsXml>() {
            @Override
            public void onChanged(AbsXml absXml) {
                // A null result, movie or video list adds nothing. Videos are appended rather than
                // replacing the list, so batches from several sites pile up until search clears
                // them.
                if (absXml != null && absXml.movie != null && absXml.movie.videoList != null) {
                    for (Movie.Video video : absXml.movie.videoList) {
                        searchAdapter.addData(video);
                    }
                }
            }
        });
    }

    /**
     * Fetches the suggestions for the typed text; they arrive through onSearchResults.
     */
    public static void startSearch(SearchActivity activity, String text) {
        // The text is URL-encoded and appended as the query parameter; the callback hands the
        // parsed words back through onSearchResults.
        new HttpRequest<String>(SUGGEST_URL + URLEncoder.encode(text)).tag("search_suggest")
                .execute(new SearchSuggestCallback2(activity));
    }

    /**
     * The whole suggestion list is replaced, so suggestions for an earlier key press disappear
     * once a newer reply arrives.
     */
    public static void onSearchResults(SearchActivity activity, List results) {
        activity.keywordAdapter.setNewData(results);
    }

    /**
     * Searches the word on the sites (an empty word is not sent) and records it in the history.
     */
    public void search(String word) {
        // A null, empty or whitespace-only word only shows a toast: no history entry is written
        // and no search starts.
        if (word == null || word.trim().isEmpty()) {
            Toast.makeText(mContext, R.string.search_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        word = word.trim();
        // Removing the word before inserting it at index 0 keeps each word once and moves a
        // repeated word to the front: history [b, a] followed by a search for "a" becomes [a, b].
        ArrayList<String> history = Hawk.get(SEARCH_HISTORY, new ArrayList<String>());
        history.remove(word);
        history.add(0, word);
        Hawk.put(SEARCH_HISTORY, history);
        adapter.setNewData(history);
        // The old results are cleared before the new search so videos from the previous word do
        // not mix with the new ones.
        searchAdapter.setNewData(new ArrayList<>());
        searchViewModel.search(word, searchTag);
    }
}
