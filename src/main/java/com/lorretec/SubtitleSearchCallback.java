/*
 * Turns a subtitle search results page into Subtitle entries. convert reads the response body as a
 * string, and onSuccess parses it with Jsoup, hands the list to the SubtitleCallback, then reads
 * the total page count. Every onResult call passes page <= 1 as its second argument.
 */
package com.lorretec;

import java.io.IOException;

import android.text.TextUtils;

import com.github.tvbox.osc.bean.Subtitle;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import okhttp3.Response;

public class SubtitleSearchCallback extends BaseCallback {
    public final SubtitleCallback callback;

    public final int page;


    public SubtitleSearchCallback(SubtitleCallback callback, int page) {
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void onUpload(RequestBuilder request) {
        super.onUpload(request);
        // Sends a null result when the upload starts, with the same first-page flag that the real
        // results will carry.
        callback.onResult(null, this.page <= 1, true);
    }

    @Override
    public void onSuccess(CallResult result) {
        try {
            Element doc = Jsoup.parse((String) result.body);
            Elements element = doc.select(".resultcard .subitem a.introtitle");
            ArrayList<Subtitle> subtitles = new ArrayList<>();
            for (Element e : element) {
                String title = e.attr("title");
                String link = e.attr("href");
                // Links without an href are skipped; an empty title is still accepted.
                if (TextUtils.isEmpty(link)) continue;
                Subtitle subtitle = new Subtitle();
                subtitle.setName(title);
                // The href is site-relative, so the site's origin is prepended to form the full
                // URL.
                subtitle.setUrl("https://assrt.net" + link);
                subtitle.setIsZip(true);
                subtitles.add(subtitle);
            }
            callback.onResult(subtitles, this.page <= 1, true);
            Elements maxP = doc.select(".pagelinkcard a");
            if (maxP.size() > 0) {
                // The last pager link's text is split at the first '/', so "3/12" sets totalPages
                // to 12. A non-number there throws and is only printed, after the results were
                // already delivered.
                String maxPage = maxP.last().text();
                String[] maxInfo = maxPage.split("/", 2);
                if (maxInfo.length == 2 && !TextUtils.isEmpty(maxInfo[1])) {
                    callback.totalPages = Integer.valueOf(maxInfo[1].trim());
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public Object convert(Response response) throws IOException {
        return response.body().string();
    }
}
