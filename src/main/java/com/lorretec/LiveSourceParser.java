/*
 * Turns live-source text in the request body into channel groups and posts them to the owner's
 * `channelGroupsLiveData`. Text beginning with `#EXTM3U` is read as M3U: `#EXTINF` lines open or
 * reuse a channel in its group, and the URL lines after them are added to that channel. A stored
 * favorites group is placed first. Any other text is read as comma lines, where `#genre#` lines
 * start groups. Those groups become a JSON array that `LiveChannelRepository` loads, and its group
 * list is what gets posted.
 */
package com.lorretec;

import android.text.TextUtils;

import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public final class LiveSourceParser implements Runnable {
    public final LiveViewModel owner;
    public final CallResult request;

    @Override
    public final void run() {
        LiveViewModel autoBoardingHack = owner;
        CallResult r = request;

        // A null owner fails here, before any parsing.
        Objects.requireNonNull(autoBoardingHack);
        // Group name to channel name to URLs, each level in insertion order; only the comma-text
        // path fills it.
        LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> linkedHashMap = new LinkedHashMap<>();
        String content = (String) r.body;
        Pattern pattern = M3uParser.groupTitlePattern;
        List<LiveChannelGroup> arrayList;
        // Blank space before the header is allowed.
        if (content.trim().startsWith("#EXTM3U")) {
            LiveChannelItem channelItem = new LiveChannelItem();
            LinkedHashMap<String, LiveChannelGroup> groupMap = new LinkedHashMap<>();
            // channelItem carries over between lines, so each URL line attaches to the most recent
            // #EXTINF channel. URL lines before any #EXTINF go to a placeholder item that is in no
            // group. Lines end in LF or CRLF.
            for (String m3uLine : content.split("\r?\n")) {
                if (m3uLine.startsWith("#EXTINF:")) {
                    // A missing or empty `group-title` puts the channel in 默认分组.
                    String groupTitle = M3uParser.extractGroup(m3uLine, M3uParser.groupTitlePattern);
                    if (TextUtils.isEmpty(groupTitle)) {
                        groupTitle = "默认分组";
                    }
                    // One group per title, reused, so channels of a title gather in order of first
                    // appearance.
                    LiveChannelGroup channelGroup = groupMap.get(groupTitle);
                    if (channelGroup == null) {
                        channelGroup = new LiveChannelGroup();
                    }
                    channelGroup.setGroupName(groupTitle);
                    String channelTitle = M3uParser.extractGroup(m3uLine, M3uParser.namePattern);
                    channelItem = new LiveChannelItem();
                    channelItem.setChannelName(channelTitle);
                    // The check uses LiveChannelItem equality (the name), so a repeated channel is
                    // not added twice: its URLs go to the channel already listed.
                    if (!channelGroup.getLiveChannels().contains(channelItem)) {
                        // Index is the 0-based position and number the 1-based one; a third new
                        // channel gets index 2 and number 3.
                        channelItem.setChannelIndex(channelGroup.getLiveChannels().size());
                        channelGroup.getLiveChannels().add(channelItem);
                        channelItem.setChannelNum(channelGroup.getLiveChannels().size());
                    } else {
                        channelItem = channelGroup.getLiveChannels().get(channelGroup.getLiveChannels().indexOf(channelItem));
                    }
                    groupMap.put(groupTitle, channelGroup);
                } else if (!m3uLine.startsWith("#") && m3uLine.contains("://")) {
                    // Other "#" lines (options such as #EXTVLCOPT) are no URLs. Each URL is a
                    // source of its own, named 源1..源n.
                    channelItem.getChannelUrls().add(m3uLine.trim());
                    channelItem.setChannelUrls(channelItem.getChannelUrls());
                    channelItem.getChannelSourceNames().add("源" + channelItem.getChannelUrls().size());
                }
            }
            ArrayList<LiveChannelGroup> m3uGroups = new ArrayList<>();
            arrayList = m3uGroups;
            // Favorites are read from Hawk under this key, or an empty group when none is stored,
            // and always go to position 0.
            LiveChannelGroup collectedGroup = Hawk.get("live_chanele_collectd", new LiveChannelGroup());
            collectedGroup.setGroupName("收藏频道");
            collectedGroup.isCollected = true;
            m3uGroups.add(0, collectedGroup);
            // Parsed groups are numbered from 1 because favorites hold position 0; two parsed
            // groups get 1 and 2.
            int groupIndex = 0;
            for (LiveChannelGroup channelGroup : groupMap.values()) {
                groupIndex++;
                channelGroup.setGroupIndex(groupIndex);
                m3uGroups.add(channelGroup);
            }
        } else {
            arrayList = new ArrayList<>();
        }
        // The M3U path always adds the favorites group, so this runs only for text without the
        // `#EXTM3U` header.
        if (arrayList.isEmpty()) {
            BufferedReader reader = null;
            // Channels that come before any `#genre#` line collect here.
            LinkedHashMap<String, ArrayList<String>> linkedHashMap2 = new LinkedHashMap<>();
            String line = "";
            String cp[] = null;
            String groupName = "";
            try {
                reader = new BufferedReader(new StringReader((String) r.body));
                LinkedHashMap<String, ArrayList<String>> linkedHashMap3;

                // The current group's channel map; it starts as the ungrouped map and switches at
                // each `#genre#` line.
                linkedHashMap3 = linkedHashMap2;
                for (line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (line.trim().isEmpty()) {
                        continue;
                    }
                    String tempLine, live[];
                    ArrayList<String> arrayList2;
                    // Only the first comma splits, so URLs may hold commas.
                    cp = line.split(",", 2);
                    // Lines without a comma are skipped.
                    if (cp.length < 2) {
                        continue;
                    }

                    // The group name is the text before the comma; a repeated name resumes the
                    // earlier group.
                    if (line.contains("#genre#")) { //频道分组
                        tempLine = cp[0].trim();
                        if (!linkedHashMap.containsKey(tempLine)) {
                            linkedHashMap3 = new LinkedHashMap<>();
                            linkedHashMap.put(tempLine, linkedHashMap3);
                        } else {
                            linkedHashMap3 = linkedHashMap.get(tempLine);
                        }
                    } else {
                        groupName = cp[0].trim();  //解析直播源频道名
                        live = cp[1].trim().split("#");
                        for (String str : live) {
                            String lowerCase = str.trim();
                            // Only the prefix test is lowercased; the kept URL keeps its case. A
                            // channel is listed only once at least one of its URLs passes.
                            String scheme = lowerCase.toLowerCase();
                            // Only parts with one of these prefixes (any case) are kept. A URL
                            // already listed for the channel is not added again.
                            if (!lowerCase.isEmpty() && (scheme.startsWith("http") || scheme.startsWith("rtsp") || scheme.startsWith("rtmp") || scheme.startsWith("p") || scheme.startsWith("mitv"))) {
                                if (!linkedHashMap3.containsKey(groupName)) {
                                    arrayList2 = new ArrayList<>();
                                    linkedHashMap3.put(groupName, arrayList2);
                                } else {
                                    arrayList2 = linkedHashMap3.get(groupName);
                                }
                                if (!arrayList2.contains(lowerCase)) {
                                    arrayList2.add(lowerCase);
                                }
                            }
                        }
                    }
                }
                reader.close();
                // Ungrouped channels go under 未分组 only if any exist.
                if (!linkedHashMap2.isEmpty()) {
                    linkedHashMap.put("未分组", linkedHashMap2);
                }
            } catch (Throwable e1) {
            }

            // Also reached when an error stops reading early; groups read so far are still
            // converted, but 未分组 is then not added. The result has the shape `[{"group": g,
            // "channels": [{"name": n, "urls": [...]}]}]`.
            JsonArray jsonGroupArray = new JsonArray();
            for (String key : linkedHashMap.keySet()) {
                JsonArray jsonChannelArray = new JsonArray();
                LinkedHashMap<String, ArrayList<String>> group = linkedHashMap.get(key);
                // A `#genre#` line with no accepted channels after it yields no group.
                if (group.isEmpty()) {
                    continue;
                }
                for (String channelName : group.keySet()) {

                    ArrayList<String> ytArray = group.get(channelName);
                    if (ytArray.isEmpty()) {
                        continue;
                    }

                    JsonArray jsonUrlArray = new JsonArray();
                    for (int i = 0; i < ytArray.size(); i++) {
                        String urls = ytArray.get(i);
                        jsonUrlArray.add(urls);
                    }
                    JsonObject channelJson = new JsonObject();
                    try {
                        channelJson.addProperty("name", channelName);
                        channelJson.add("urls", jsonUrlArray);
                    } catch (Throwable th) {
                    }
                    jsonChannelArray.add(channelJson);
                }
                JsonObject jsonGroup = new JsonObject();
                try {
                    jsonGroup.addProperty("group", key);
                    jsonGroup.add("channels", jsonChannelArray);
                } catch (Throwable th) {
                }
                jsonGroupArray.add(jsonGroup);
            }
            // The repository is loaded with the JSON and its group list becomes the result.
            LiveChannelRepository.get().loadLives(jsonGroupArray);
            arrayList = LiveChannelRepository.get().getChannelGroupList();
        }
        // `postValue` may be called from any thread; observers receive the list on the main
        // thread.
        autoBoardingHack.channelGroupsLiveData.postValue(arrayList);
    }

    public LiveSourceParser(LiveViewModel owner, CallResult request) {
        this.owner = owner;
        this.request = request;
    }
}
