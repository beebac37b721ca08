package com.lorretec;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.tvbox.osc.bean.AbsSortXml;
import com.github.tvbox.osc.bean.AbsXml;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.MovieSort;
import com.github.tvbox.osc.bean.SourceBean;
import com.github.tvbox.osc.bean.VodInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The video data of the config's sites for the screens: a site's categories and home videos
 * (sortResult), a category's pages (listResult), a video's details (detailView), search and quick
 * search results (searchResult, quickSearchResult; one value per site). Type 0 (XML) and type 1
 * (JSON) sites are asked over HTTP at their api: the bare api for the categories,
 * "ac=videolist" with t and pg (plus the picked filters) for a page, with ids for a detail and
 * with wd for a search. Spider sites (type 3) are asked through their spider. Replies follow the
 * JSON form {"class": [{type_id, type_name, type_flag}], "filters": {type_id: [{key, name,
 * value: [{n, v}]}]}, "page", "pagecount", "list": [{vod_id, vod_name, vod_pic, vod_remarks,
 * type_name, vod_tag, vod_content, vod_play_from, vod_play_url}]}, or the XML form
 * rss / class / ty(id) and rss / list(page, pagecount) / video with id, name, pic, note, type,
 * des and dl / dd(flag). A null value means the request failed; a detail that failed or came
 * back empty is a VodInfo without episodes (detailView is cleared to null as its request starts).
 */
public class DetailOwner extends ViewModel {
    public final MutableLiveData<AbsSortXml> sortResult = new MutableLiveData<>();
    public final MutableLiveData<AbsXml> listResult = new MutableLiveData<>();
    public final MutableLiveData<VodInfo> detailView = new MutableLiveData<>();
    public final MutableLiveData<AbsXml> searchResult = new MutableLiveData<>();
    public final MutableLiveData<AbsXml> quickSearchResult = new MutableLiveData<>();
    /** Set by a failed detail request; its later replies are dropped (cleared as the next one starts). */
    public boolean failed;
    /** Set by a failed page request; later page replies are dropped. */
    public boolean errorOccurred;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface VideoListListener {
        void onVideoListLoaded(List<Movie.Video> data);
    }

    /** The categories and home videos of a site. */
    public void getSort(String sourceKey) {
        final SourceBean bean = LiveChannelRepository.get().getSource(sourceKey);
        if (bean == null) {
            sortResult.postValue(null);
            return;
        }
        if (bean.getType() == 3) {
            background(() -> {
                AbsSortXml sortXml = null;
                try {
                    sortXml = toSortXml(JsonParser.parseString(csp(bean).homeContent(true)).getAsJsonObject(), bean.getKey());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                sortResult.postValue(sortXml);
            });
        } else {
            new HttpRequest<String>(bean.getApi()).execute(new SourceCallback(this, bean.getType(), bean));
        }
    }

    /** The categories from an XML reply. */
    public static void setSourceData(DetailOwner owner, MutableLiveData<AbsSortXml> liveData, String body, String sourceKey) {
        try {
            owner.deliverSort(liveData, toSortXml(xmlToJson(body), sourceKey), sourceKey);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** The categories from a JSON reply. */
    public void setSourceText(MutableLiveData<AbsSortXml> liveData, String body, String sourceKey) {
        try {
            deliverSort(liveData, toSortXml(JsonParser.parseString(body).getAsJsonObject(), sourceKey), sourceKey);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Hands the categories on after the request's callback ends (its end posts null); a reply
     * without videos first has the site's latest videos fetched for the home page.
     */
    private void deliverSort(final MutableLiveData<AbsSortXml> liveData, final AbsSortXml sortXml, String sourceKey) {
        if (sortXml.videoList != null && !sortXml.videoList.isEmpty()) {
            mainHandler.post(() -> liveData.postValue(sortXml));
            return;
        }
        final SourceBean bean = LiveChannelRepository.get().getSource(sourceKey);
        final VideoListListener listener = new VideoListCallback(this, sortXml);
        background(() -> {
            List<Movie.Video> videos = new ArrayList<>();
            Request request = new Request.Builder().url(query(bean.getApi(), "ac=videolist&pg=1")).build();
            try (Response response = HttpClientFactory.Holder.INSTANCE.client.newCall(request).execute()) {
                AbsXml xml = parseList(bean, response.body().string());
                if (xml != null && xml.movie.videoList != null) {
                    videos = xml.movie.videoList;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            listener.onVideoListLoaded(videos);
        });
    }

    /** A page (from 1) of a category of the home site, with the filter values picked. */
    public void getList(final MovieSort.SortData sortData, final int page) {
        final SourceBean bean = LiveChannelRepository.get().getHomeSourceBean();
        if (bean == null) {
            listResult.postValue(null);
            return;
        }
        if (bean.getType() == 3) {
            background(() -> {
                AbsXml xml = null;
                try {
                    xml = toAbsXml(JsonParser.parseString(csp(bean).categoryContent(sortData.id, String.valueOf(page), true, sortData.filterSelect)).getAsJsonObject(), bean.getKey());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                listResult.postValue(xml);
            });
            return;
        }
        StringBuilder q = new StringBuilder("ac=videolist&t=").append(encode(sortData.id)).append("&pg=").append(page);
        if (sortData.filterSelect != null) {
            for (Map.Entry<String, String> entry : sortData.filterSelect.entrySet()) {
                q.append('&').append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            }
        }
        new HttpRequest<String>(query(bean.getApi(), q.toString())).execute(new SourceRequestCallback(this, bean.getType(), bean));
    }

    /** A page from a reply (null when failed), handed on after the request's callback ends. */
    public static void handleResult(DetailOwner owner, CallResult result, int type, SourceBean sourceBean) {
        AbsXml xml = null;
        try {
            xml = parseList(sourceBean, (String) result.body);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        final AbsXml page = xml;
        mainHandler.post(() -> owner.listResult.postValue(page));
    }

    /** The details of a video of a site. */
    public void getDetail(String sourceKey, String id) {
        SourceBean bean = LiveChannelRepository.get().getSource(sourceKey);
        if (bean == null) {
            detailView.postValue(new VodInfo());
            return;
        }
        if (bean.getType() == 3) {
            background(() -> new DetailContentTask(this, bean, id).run());
        } else {
            new HttpRequest<String>(query(bean.getApi(), "ac=videolist&ids=" + encode(id))).execute(new SourceCallback4(this, bean));
        }
    }

    /** The details from an XML or JSON reply (without episodes when failed). */
    public static void handleResult(DetailOwner owner, String body, SourceBean sourceBean) {
        try {
            owner.updateDetail(owner.detailView, reply(sourceBean, body).toString(), sourceBean.getKey());
        } catch (Throwable t) {
            t.printStackTrace();
            owner.detailView.postValue(new VodInfo());
        }
    }

    /** The first video of a JSON detail reply as a VodInfo with its flags and episodes (none without a video). */
    public void updateDetail(MutableLiveData<VodInfo> liveData, String json, String sourceKey) {
        VodInfo info = new VodInfo();
        JsonArray list = array(JsonParser.parseString(json).getAsJsonObject(), "list");
        if (list.size() > 0) {
            JsonObject vod = list.get(0).getAsJsonObject();
            info.id = str(vod, "vod_id");
            info.name = str(vod, "vod_name");
            info.pic = str(vod, "vod_pic");
            info.note = str(vod, "vod_remarks");
            info.des = str(vod, "vod_content");
            info.sourceKey = sourceKey;
            SourceBean bean = LiveChannelRepository.get().getSource(sourceKey);
            info.sourceName = bean != null ? bean.getName() : null;
            info.seriesFlags = new ArrayList<>();
            info.seriesMap = new LinkedHashMap<>();
            String[] froms = str(vod, "vod_play_from").split("\\$\\$\\$");
            String[] urls = str(vod, "vod_play_url").split("\\$\\$\\$");
            for (int i = 0; i < urls.length; i++) {
                if (urls[i].isEmpty()) {
                    continue;
                }
                String flag = i < froms.length && !froms[i].isEmpty() ? froms[i] : String.valueOf(i + 1);
                List<VodInfo.VodSeries> series = new ArrayList<>();
                String[] episodes = urls[i].split("#");
                for (int j = 0; j < episodes.length; j++) {
                    int cut = episodes[j].indexOf('$');
                    series.add(cut < 0 ? new VodInfo.VodSeries(String.valueOf(j + 1), episodes[j])
                            : new VodInfo.VodSeries(episodes[j].substring(0, cut), episodes[j].substring(cut + 1)));
                }
                info.seriesFlags.add(new VodInfo.VodSeriesFlag(flag));
                info.seriesMap.put(flag, series);
            }
        }
        liveData.postValue(info);
    }

    /** Searches every searchable site chosen in the searched-sites dialog (all when none is chosen); each site's result comes as one searchResult value. */
    public void search(String keyword, Object tag) {
        HashMap<String, String> sites = CollectionUtils.loadSearchSites();
        for (final SourceBean bean : LiveChannelRepository.get().getSourceBeanList()) {
            if (!bean.isSearchable() || !(sites.isEmpty() || sites.containsKey(bean.getKey()))) {
                continue;
            }
            if (bean.getType() == 3) {
                EventBus.getDefault().post(new EventMessage(6, null));
                background(() -> searchSpider(bean, keyword, false, searchResult));
            } else {
                new HttpRequest<String>(query(bean.getApi(), "ac=videolist&wd=" + encode(keyword))).tag(tag)
                        .execute(new SourceCallback3(this, bean));
            }
        }
    }

    /** A search reply of a site, on the main thread. */
    public void onSourceLoaded(MutableLiveData<AbsXml> liveData, String body, String sourceKey) {
        liveData.setValue(parseSearch(LiveChannelRepository.get().getSource(sourceKey), body));
    }

    /** Searches the sites that allow quick search; each site's result comes as one quickSearchResult value. */
    public void quickSearch(String keyword) {
        for (final SourceBean bean : LiveChannelRepository.get().getSourceBeanList()) {
            if (!isQuickSearchSite(bean)) {
                continue;
            }
            if (bean.getType() == 3) {
                EventBus.getDefault().post(new EventMessage(7, null));
                background(() -> searchSpider(bean, keyword, true, quickSearchResult));
            } else {
                new HttpRequest<String>(query(bean.getApi(), "ac=videolist&wd=" + encode(keyword)))
                        .execute(new SourceCallback2(this, bean.getType(), bean));
            }
        }
    }

    /** A site that quickSearch asks; the detail screen counts these to know when its search is over. */
    public static boolean isQuickSearchSite(SourceBean bean) {
        return bean.isSearchable() && bean.isQuickSearch();
    }

    /** A quick search reply of an XML site, on the main thread. */
    public static void applyResult(DetailOwner owner, MutableLiveData<AbsXml> liveData, String body, String sourceKey) {
        liveData.setValue(parseSearch(LiveChannelRepository.get().getSource(sourceKey), body));
    }

    /** A quick search reply of a JSON site, on the main thread. */
    public void mergeResult(MutableLiveData<AbsXml> liveData, String body, String sourceKey) {
        liveData.setValue(parseSearch(LiveChannelRepository.get().getSource(sourceKey), body));
    }

    private void searchSpider(SourceBean bean, String keyword, boolean quick, MutableLiveData<AbsXml> liveData) {
        AbsXml xml = null;
        try {
            xml = toAbsXml(JsonParser.parseString(csp(bean).searchContent(keyword, quick)).getAsJsonObject(), bean.getKey());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        final AbsXml result = xml;
        mainHandler.post(() -> liveData.setValue(result));
    }

    private static AbsXml parseSearch(SourceBean bean, String body) {
        try {
            return parseList(bean, body);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    private static com.github.catvod.crawler.Spider csp(SourceBean bean) {
        return LiveChannelRepository.get().getCSP(bean);
    }

    private static void background(Runnable runnable) {
        AppExecutors.getInstance().cachedExecutor.execute(runnable);
    }

    private static AbsXml parseList(SourceBean bean, String body) throws Exception {
        return toAbsXml(reply(bean, body), bean.getKey());
    }

    /** A reply in the JSON form: an XML site's reply is turned into it. */
    private static JsonObject reply(SourceBean bean, String body) throws Exception {
        return bean.getType() == 0 ? xmlToJson(body) : JsonParser.parseString(body).getAsJsonObject();
    }

    private static String query(String api, String query) {
        return api + (api.contains("?") ? "&" : "?") + query;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static AbsXml toAbsXml(JsonObject root, String sourceKey) {
        AbsXml xml = new AbsXml();
        xml.movie = new Movie();
        xml.movie.videoList = videos(root, sourceKey);
        xml.movie.pagecount = root.has("pagecount") ? root.get("pagecount").getAsInt() : 1;
        return xml;
    }

    private static List<Movie.Video> videos(JsonObject root, String sourceKey) {
        List<Movie.Video> list = new ArrayList<>();
        for (JsonElement e : array(root, "list")) {
            JsonObject o = e.getAsJsonObject();
            Movie.Video video = new Movie.Video();
            video.id = str(o, "vod_id");
            video.name = str(o, "vod_name");
            video.pic = str(o, "vod_pic");
            video.note = str(o, "vod_remarks");
            video.type = str(o, "type_name");
            video.tag = str(o, "vod_tag");
            video.sourceKey = sourceKey;
            list.add(video);
        }
        return list;
    }

    private static AbsSortXml toSortXml(JsonObject root, String sourceKey) {
        AbsSortXml sortXml = new AbsSortXml();
        sortXml.classes = new MovieSort();
        JsonObject filters = root.has("filters") && root.get("filters").isJsonObject() ? root.getAsJsonObject("filters") : new JsonObject();
        for (JsonElement e : array(root, "class")) {
            JsonObject o = e.getAsJsonObject();
            MovieSort.SortData sort = new MovieSort.SortData(str(o, "type_id"), str(o, "type_name"));
            sort.flag = str(o, "type_flag");
            JsonElement sortFilters = filters.get(sort.id);
            if (sortFilters != null && sortFilters.isJsonArray()) {
                for (JsonElement f : sortFilters.getAsJsonArray()) {
                    JsonObject fo = f.getAsJsonObject();
                    MovieSort.SortFilter filter = new MovieSort.SortFilter();
                    filter.key = str(fo, "key");
                    filter.name = str(fo, "name");
                    for (JsonElement v : array(fo, "value")) {
                        filter.values.put(str(v.getAsJsonObject(), "n"), str(v.getAsJsonObject(), "v"));
                    }
                    sort.filters.add(filter);
                }
            }
            sortXml.classes.sortList.add(sort);
        }
        sortXml.videoList = videos(root, sourceKey);
        return sortXml;
    }

    private static final Map<String, String> XML_KEYS = new HashMap<>();

    static {
        XML_KEYS.put("id", "vod_id");
        XML_KEYS.put("name", "vod_name");
        XML_KEYS.put("pic", "vod_pic");
        XML_KEYS.put("note", "vod_remarks");
        XML_KEYS.put("type", "type_name");
        XML_KEYS.put("des", "vod_content");
    }

    /** An XML reply in the JSON form. */
    private static JsonObject xmlToJson(String body) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(body));
        JsonObject root = new JsonObject();
        JsonArray classes = new JsonArray();
        JsonArray list = new JsonArray();
        JsonObject video = null;
        List<String> flags = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String name = parser.getName();
            if (event == XmlPullParser.START_TAG) {
                if (name.equals("list") && video == null) {
                    String pageCount = parser.getAttributeValue(null, "pagecount");
                    if (pageCount != null) {
                        root.addProperty("pagecount", Integer.parseInt(pageCount));
                    }
                } else if (name.equals("ty")) {
                    JsonObject sort = new JsonObject();
                    sort.addProperty("type_id", parser.getAttributeValue(null, "id"));
                    sort.addProperty("type_name", parser.nextText().trim());
                    classes.add(sort);
                } else if (name.equals("video")) {
                    video = new JsonObject();
                    flags.clear();
                    urls.clear();
                } else if (video != null && name.equals("dd")) {
                    String flag = parser.getAttributeValue(null, "flag");
                    flags.add(flag == null ? "" : flag);
                    urls.add(parser.nextText().trim());
                } else if (video != null && XML_KEYS.containsKey(name)) {
                    video.addProperty(XML_KEYS.get(name), parser.nextText().trim());
                }
            } else if (event == XmlPullParser.END_TAG && name.equals("video") && video != null) {
                video.addProperty("vod_play_from", String.join("$$$", flags));
                video.addProperty("vod_play_url", String.join("$$$", urls));
                list.add(video);
                video = null;
            }
        }
        root.add("class", classes);
        root.add("list", list);
        return root;
    }
}
