/*
 * Handles the quick-search button on the detail screen. On the first click it clears and refills
 * the keywords from the title, asks a word-splitting service about the title over HTTP, and starts
 * the search. Every click then opens a QuickSearchDialog, posts the current results and keywords
 * over EventBus, and resumes on a new five-thread pool any searches that the last dismissal
 * stopped. Dismissing the dialog unregisters it and stops the pool, keeping its unrun tasks for
 * the next open.
 */
package com.lorretec;

import android.content.DialogInterface;
import android.view.View;

import com.github.tvbox.osc.ui.activity.DetailActivity;

import java.net.URLEncoder;
import java.util.Objects;
import java.util.concurrent.Executors;
import org.greenrobot.eventbus.EventBus;

public class QuickSearchClickListener implements View.OnClickListener {
    public final DetailActivity activity;

    public QuickSearchClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DetailActivity dActivity = this.activity;
        // Without video info there is no title to search, so the click is ignored.
        if (dActivity.vodInfo == null) {
            return;
        }
        int staticFlag = DetailActivity.staticFlag;
        Objects.requireNonNull(dActivity);
        dActivity.searchSites = CollectionUtils.loadSearchSites();

        // The flag limits the reset, keyword request and startQuickSearch to one run per activity;
        // later clicks reuse the data already collected.
        if (!dActivity.quickSearchStarted) {
            dActivity.quickSearchStarted = true;
            //事件记录搜索量
            Analytics.Holder.INSTANCE.logEvent("quick_search");

            dActivity.quickSearchWords.clear();
            dActivity.searchTitle = dActivity.vodInfo.name;
            dActivity.quickSearchData.clear();
            dActivity.quickSearchWords.addAll(CollectionUtils.extractKeywords(dActivity.searchTitle));

            String encodedTitle = URLEncoder.encode(dActivity.searchTitle);
            String url = "http://api.pullword.com/get.php?source=" + encodedTitle + "&param1=0&param2=0&json=1";
            new HttpRequest<String>(url).tag("fenci")
                    .execute(new WordSplitCallback(dActivity));
            dActivity.startQuickSearch();
        }
        QuickSearchDialog quickSearchDialog = new QuickSearchDialog(activity);
        EventBus.getDefault().post(new EventMessage(2, dActivity.quickSearchData));
        EventBus.getDefault().post(new EventMessage(4, dActivity.quickSearchWords));
        quickSearchDialog.show();

        // Tasks saved by shutdownNow at the previous dismissal are resubmitted, then the list is
        // set to null so they are not replayed again.
        if (dActivity.pendingSearchTasks != null && dActivity.pendingSearchTasks.size() > 0) {
            dActivity.searchExecutor = Executors.newFixedThreadPool(5);
            for (Runnable runnable : dActivity.pendingSearchTasks) {
                dActivity.searchExecutor.execute(runnable);
            }
            dActivity.pendingSearchTasks.clear();
            dActivity.pendingSearchTasks = null;
        }
        quickSearchDialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EventBus.getDefault().unregister(quickSearchDialog);
                        try {
                            if (dActivity.searchExecutor != null) {
                                // shutdownNow interrupts running searches and returns those not
                                // yet started, which the next click replays.
                                dActivity.pendingSearchTasks = dActivity.searchExecutor.shutdownNow();

                                dActivity.searchExecutor = null;
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                });
    }
}
