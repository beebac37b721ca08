package com.lorretec;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.github.catvod.crawler.Spider;
import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.bean.SourceBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The config of the line the user chose (setting "api_url"): its video sites, parses and VIP
 * flags, and the spiders of its sites. The config is JSON:
 * {"sites": [{"key", "name", "api", "type", "searchable", "quickSearch", "filterable", "ext",
 * "playerUrl"}], "parses": [{"name", "url", "type"}], "flags": ["..."], "lives": [...]}.
 */
public class LiveChannelRepository {
    public static String userAgent = "okhttp/3.12.13";
    public static String requestAccept = "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8";

    private static volatile LiveChannelRepository instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Spider> spiders = new ConcurrentHashMap<>();
    private volatile List<SourceBean> sourceBeanList = new ArrayList<>();
    private volatile Map<String, SourceBean> sourceBeanMap = new LinkedHashMap<>();
    private volatile SourceBean homeSourceBean;
    private volatile List<ParseBean> parseBeanList = new ArrayList<>();
    private volatile ParseBean defaultParse;
    private volatile ArrayList<String> vipParseFlags = new ArrayList<>();

    public static LiveChannelRepository get() {
        if (instance == null) {
            synchronized (LiveChannelRepository.class) {
                if (instance == null) {
                    instance = new LiveChannelRepository();
                }
            }
        }
        return instance;
    }

    public interface LoadConfigCallback {
        void success();

        void error(String msg);
    }

    /**
     * Fetches and reads the config of "api_url" on a thread of its own; the callback runs on the
     * main thread. An "address;pk;key" line is fetched from its address.
     */
    public void loadConfig(final LoadConfigCallback callback) {
        final String apiUrl = Hawk.get("api_url", "");
        if (apiUrl == null || apiUrl.trim().isEmpty()) {
            final String msg = App.instance.getString(R.string.data_api_empty);
            mainHandler.post(() -> callback.error(msg));
            return;
        }
        new Thread(() -> {
            try {
                String url = apiUrl.trim();
                String key = null;
                int pk = url.indexOf(";pk;");
                if (pk >= 0) {
                    key = url.substring(pk + 4);
                    url = url.substring(0, pk);
                }
                if (url.startsWith("clan://")) {
                    url = clanToAddress(url);
                }
                Request request = new Request.Builder().url(url).header("User-Agent", userAgent).build();
                String json;
                try (Response response = HttpClientFactory.Holder.INSTANCE.client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    json = FindResult(response.body().string(), key);
                }
                if (json == null) {
                    throw new IOException("no config in the reply");
                }
                parseConfig(json);
                mainHandler.post(callback::success);
            } catch (Throwable t) {
                final String msg = App.instance.getString(R.string.data_api_error) + t.getMessage();
                mainHandler.post(() -> callback.error(msg));
            }
        }, "config").start();
    }

    private void parseConfig(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        Gson gson = new Gson();
        List<SourceBean> sites = readList(gson, root.get("sites"), new TypeToken<List<SourceBean>>() {
        });
        List<ParseBean> parses = readList(gson, root.get("parses"), new TypeToken<List<ParseBean>>() {
        });
        List<String> flags = readList(gson, root.get("flags"), new TypeToken<List<String>>() {
        });
        Map<String, SourceBean> map = new LinkedHashMap<>();
        for (SourceBean site : sites) {
            map.put(site.getKey(), site);
        }
        SourceBean home = homeSourceBean != null ? map.get(homeSourceBean.getKey()) : null;
        if (home == null && !sites.isEmpty()) {
            home = sites.get(0);
        }
        ParseBean parse = null;
        for (ParseBean bean : parses) {
            if (bean.isDefault()) {
                parse = bean;
            }
        }
        if (parse == null && !parses.isEmpty()) {
            parse = parses.get(0);
            parse.setDefault(true);
        }
        sourceBeanList = sites;
        sourceBeanMap = map;
        homeSourceBean = home;
        parseBeanList = parses;
        defaultParse = parse;
        vipParseFlags = new ArrayList<>(flags);
        parseLives(root.get("lives"));
        spiders.clear();
    }

    private static <T> List<T> readList(Gson gson, JsonElement element, TypeToken<List<T>> type) {
        if (element == null || !element.isJsonArray()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(gson.fromJson(element, type.getType()));
    }

    /**
     * The config JSON in a fetched body: the body itself, or the part from its first '{' to its
     * last '}'; null when there is none. The key of an "address;pk;key" line is for a keyed
     * (encrypted) config, which is not read here.
     */
    public static String FindResult(String body, String key) {
        if (body == null) {
            return null;
        }
        int start = body.indexOf('{');
        int end = body.lastIndexOf('}');
        if (start < 0 || end < start) {
            return null;
        }
        return body.substring(start, end + 1);
    }

    /** A clan:// address as the http:// address it stands for. */
    public static String clanToAddress(String url) {
        return url.startsWith("clan://") ? "http://" + url.substring("clan://".length()) : url;
    }

    public List<SourceBean> getSourceBeanList() {
        return sourceBeanList;
    }

    public SourceBean getSource(String key) {
        return key == null ? null : sourceBeanMap.get(key);
    }

    public SourceBean getHomeSourceBean() {
        return homeSourceBean;
    }

    public void setSourceBean(SourceBean sourceBean) {
        homeSourceBean = sourceBean;
    }

    public List<ParseBean> getParseBeanList() {
        return parseBeanList;
    }

    public ParseBean getDefaultParse() {
        return defaultParse;
    }

    public void setDefaultParse(ParseBean parseBean) {
        if (defaultParse != null) {
            defaultParse.setDefault(false);
        }
        parseBean.setDefault(true);
        defaultParse = parseBean;
    }

    public ArrayList<String> getVipParseFlags() {
        return vipParseFlags;
    }

    /**
     * The spider of a site, made once per site key: a JsSpider, initialised with the site's ext,
     * for a site whose api is a JS script; else the base Spider, which gives "" for every call
     * (a dex JAR spider cannot load here).
     */
    public synchronized Spider getCSP(SourceBean sourceBean) {
        Spider spider = spiders.get(sourceBean.getKey());
        if (spider == null) {
            String api = sourceBean.getApi();
            if (api != null && api.contains(".js")) {
                spider = new JsSpider(sourceBean.getKey(), api);
                spider.init(App.instance, sourceBean.getExt());
            } else {
                spider = new Spider();
            }
            spiders.put(sourceBean.getKey(), spider);
        }
        return spider;
    }

    /** Drops the spiders and their JS engines; the next getCSP makes them anew. */
    public static void release() {
        if (instance != null) {
            instance.spiders.clear();
        }
        AsyncCallSupport support = AsyncCallSupport.getInstance();
        support.cancelAll();
        for (AsyncCallSupport.JsEngineHolder holder : support.holders.values()) {
            holder.thread.interrupt();
            if (holder.context != null) {
                holder.context.destroyContext();
            }
        }
        support.holders.clear();
    }

    // ---- Live TV: the config's live sources and EPG, the channel groups of the loaded source ----

    private volatile List<LiveSourceBean> liveSourceBeanList = new ArrayList<>();
    private volatile LiveSourceBean liveSourceBean;
    private volatile String epgUrl = "";
    private volatile List<LiveChannelGroup> liveChannelGroupList = new ArrayList<>();

    /**
     * Reads the config's "lives": entries {"name", "url", "epg"}, or groups {"group", "channels":
     * [{"name", "urls": ["proxy://do=live&type=txt&ext=ADDRESS"]}]} whose channels name a source
     * each (ADDRESS plain or Base64).
     */
    private void parseLives(JsonElement lives) {
        List<LiveSourceBean> sources = new ArrayList<>();
        String epg = "";
        if (lives != null && lives.isJsonArray()) {
            for (JsonElement element : lives.getAsJsonArray()) {
                if (!element.isJsonObject()) {
                    continue;
                }
                JsonObject live = element.getAsJsonObject();
                if (epg.isEmpty() && live.has("epg")) {
                    epg = live.get("epg").getAsString();
                }
                if (live.has("url")) {
                    sources.add(liveSource(live.has("name") ? live.get("name").getAsString() : "", live.get("url").getAsString()));
                } else if (live.has("channels")) {
                    for (JsonElement channel : live.getAsJsonArray("channels")) {
                        JsonObject item = channel.getAsJsonObject();
                        for (JsonElement url : item.getAsJsonArray("urls")) {
                            String address = url.getAsString();
                            int ext = address.indexOf("ext=");
                            if (ext >= 0) {
                                address = address.substring(ext + 4);
                                if (isBase64Url(address)) {
                                    address = new String(Base64.decode(address, Base64.URL_SAFE | Base64.NO_WRAP));
                                }
                            }
                            sources.add(liveSource(item.get("name").getAsString(), address));
                        }
                    }
                }
            }
        }
        liveSourceBeanList = sources;
        epgUrl = epg;
    }

    private static LiveSourceBean liveSource(String name, String url) {
        LiveSourceBean bean = new LiveSourceBean();
        bean.setSourceName(name);
        bean.setSourceUrl(url.trim());
        bean.setOfficial(true);
        return bean;
    }

    public List<LiveSourceBean> getLiveSourceBeanList() {
        return liveSourceBeanList;
    }

    /** The address of the live source chosen here, else the config's first. */
    public String getLiveUrl() {
        LiveSourceBean chosen = liveSourceBean;
        if (chosen != null) {
            return chosen.getSourceUrl();
        }
        List<LiveSourceBean> sources = liveSourceBeanList;
        return sources.isEmpty() ? "" : sources.get(0).getSourceUrl();
    }

    /** The config's EPG address, with "{name}" (channel) and "{date}" (yyyy-MM-dd); "" when none. */
    public String getEpgUrl() {
        return epgUrl;
    }

    /** Chooses the live source that the live screen loads next; its old channel groups go. */
    public void selectLiveUrlAndLoad(LiveSourceBean bean) {
        liveSourceBean = bean;
        liveChannelGroupList = new ArrayList<>();
    }

    /** Adds the config's live sources that the saved list (Hawk "live_source_url_history") lacks. */
    public void refreshSavedLiveBeans() {
        ArrayList<LiveSourceBean> saved = Hawk.get("live_source_url_history", new ArrayList<LiveSourceBean>());
        boolean changed = false;
        for (LiveSourceBean bean : liveSourceBeanList) {
            if (!saved.contains(bean)) {
                saved.add(bean);
                changed = true;
            }
        }
        if (changed) {
            Hawk.put("live_source_url_history", saved);
        }
    }

    /** Whether text (may be null) is a Base64 (URL-safe) form of an address. */
    public boolean isBase64Url(String text) {
        if (text == null || text.isEmpty() || text.contains("://")) {
            return false;
        }
        try {
            return new String(Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP)).contains("://");
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Builds the channel groups from [{"group", "channels": [{"name", "urls": [...]}]}] as the
     * M3U branch of LiveSourceParser does: the favourites group "收藏频道" (Hawk
     * "live_chanele_collectd") at index 0, the groups from 1, a channel's URLs its sources
     * 源1..源n. A group named "name_password" shows as "name" and is locked by "password".
     */
    public void loadLives(JsonArray groups) {
        List<LiveChannelGroup> list = new ArrayList<>();
        LiveChannelGroup collected = Hawk.get("live_chanele_collectd", new LiveChannelGroup());
        collected.setGroupName("收藏频道");
        collected.isCollected = true;
        collected.setGroupIndex(0);
        for (LiveChannelItem item : collected.getLiveChannels()) {
            item.setChannelIndex(collected.getLiveChannels().indexOf(item));
            item.setChannelNum(item.getChannelIndex() + 1);
        }
        list.add(collected);
        for (JsonElement element : groups) {
            JsonObject object = element.getAsJsonObject();
            String[] name = object.get("group").getAsString().trim().split("_", 2);
            LiveChannelGroup group = new LiveChannelGroup();
            group.setGroupName(name[0]);
            if (name.length > 1) {
                group.setGroupPassword(name[1]);
            }
            group.setGroupIndex(list.size());
            for (JsonElement channel : object.getAsJsonArray("channels")) {
                JsonObject channelObject = channel.getAsJsonObject();
                LiveChannelItem item = new LiveChannelItem();
                item.setChannelName(channelObject.get("name").getAsString().trim());
                item.setChannelIndex(group.getLiveChannels().size());
                item.setChannelNum(group.getLiveChannels().size() + 1);
                for (JsonElement url : channelObject.getAsJsonArray("urls")) {
                    item.getChannelUrls().add(url.getAsString().trim());
                    item.getChannelSourceNames().add("源" + item.getChannelUrls().size());
                }
                group.getLiveChannels().add(item);
            }
            list.add(group);
        }
        liveChannelGroupList = list;
    }

    public List<LiveChannelGroup> getChannelGroupList() {
        return liveChannelGroupList;
    }
}
