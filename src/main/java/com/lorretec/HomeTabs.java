/*
 * Builds, loads and saves the home screen's tab list. TAB_IDS and TAB_NAMES are parallel lists
 * read by the same index, and TAB_DRAWABLES maps a tab id to an icon resource. loadTabs falls back
 * to the default tabs when nothing usable is stored under "home_tab_list". saveTabs sorts by
 * tabIndex, writes the list to Hawk under that key and posts EventMessage 18.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.HomeTabBean;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;

public class HomeTabs {
    public static final String TAB_HISTORY = "history";
    public static final String TAB_LIVE = "live";
    public static final String TAB_SEARCH = "search";
    public static final String TAB_CONFIG = "config";
    public static final String TAB_LINE = "line";

    public static final String TAB_DRIVE = "drive"; // 网盘
    public static final String TAB_COLLECT = "collect";

    public static final String TAB_PUSH = "push"; // 推送
    public static final String TAB_SETTING = "setting";
    public static final ArrayList<String> TAB_IDS = new ArrayList<>(Arrays.asList(
            TAB_HISTORY,
            TAB_LIVE,
            TAB_SEARCH,
            TAB_CONFIG,
            TAB_LINE,
            TAB_DRIVE,
            TAB_COLLECT,
            TAB_PUSH,
            TAB_SETTING
    ));

    public static final ArrayList<String> TAB_NAMES = new ArrayList<>(Arrays.asList(
            "历史",
            "直播",
            "搜索",
            "配置",
            "线路",
            "网盘",
            "收藏",
            "推送",
            "设置"
    ));

    /**
     * Starts empty here, and any tab id without an entry gets drawableId 0.
     */
    public static final HashMap<String, Integer> TAB_DRAWABLES = new HashMap<>();

    public static ArrayList<HomeTabBean> createDefaultTabs() {
        ArrayList<HomeTabBean> homeList = new ArrayList<>();
        // The bound 9 matches the length of both parallel lists. Adding a tab to one list but not
        // the other makes get throw, and leaving this bound unchanged drops the new tab.
        for (int i = 0; i < 9; i++) {
            HomeTabBean homeTab = new HomeTabBean();
            homeTab.tabName = TAB_NAMES.get(i);
            homeTab.tabId = TAB_IDS.get(i);
            homeTab.tabIndex = i;
            homeTab.drawableId = TAB_DRAWABLES.containsKey(homeTab.tabId) ? TAB_DRAWABLES.get(homeTab.tabId) : 0;
            homeTab.visible = true;
            homeList.add(homeTab);
        }
        return homeList;
    }

    public static ArrayList<HomeTabBean> loadTabs() {
        ArrayList<HomeTabBean> homeList = (ArrayList<HomeTabBean>) StringUtils.getList("home_tab_list");
        if (ViewUtils.isEmpty(homeList)) {
            return createDefaultTabs();
        }
        // Icons are recomputed on every load, and any stored drawableId is overwritten, so they
        // always follow the current map.
        for (HomeTabBean homeTab : homeList) {
            homeTab.drawableId = TAB_DRAWABLES.containsKey(homeTab.tabId) ? TAB_DRAWABLES.get(homeTab.tabId) : 0;
        }
        return homeList;
    }

    public static void saveTabs(ArrayList<HomeTabBean> tabs) {
        // When ViewUtils.isEmpty reports the list empty, nothing is stored and no event is posted.
        if (ViewUtils.isEmpty(tabs)) {
            return;
        }
        // Sorts the caller's list in place, ascending by tabIndex. For example, indexes 2,0,1
        // become 0,1,2, and equal indexes compare as 0 and keep their order.
        Collections.sort(tabs, new Comparator<HomeTabBean>() {
            @Override
            public int compare(HomeTabBean o1, HomeTabBean o2) {
                return o1.tabIndex > o2.tabIndex ? 1 : o1.tabIndex < o2.tabIndex ? -1 : 0;
            }
        });
        // Uses the same key that loadTabs reads.
        Hawk.put("home_tab_list", tabs);
        // Posted only after the write, so a receiver that reloads the tabs gets the sorted list.
        EventBus.getDefault().post(new EventMessage(18));
    }
}
