/*
 * Decides, per page host, whether a request URL is allowed or blocked. It uses two shared static
 * maps from a host name to a list of rule groups, where each group is a list of regular
 * expressions. isAllowed and isBlockedByHost parse the page URL, look up its host, and pass the
 * request URL to matchesHostRules or isBlockedByBlacklist, which scan that host's groups. A group
 * matches only when every one of its patterns is found in the URL, and one matching group is
 * enough for a true result. The maps are public, are not filled here, and nothing here
 * synchronizes access to them.
 */
package com.lorretec;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class HostRuleMatcher {
    /**
     * Whitelist groups keyed by page host; the "*" key holds the groups that isAllowed uses for
     * hosts that have no entry of their own.
     */
    public static final HashMap<String, ArrayList<ArrayList<String>>> whitelistRules = new HashMap<>();
    /**
     * Blacklist groups keyed by page host; isBlockedByHost never falls back to a "*" entry for
     * this map.
     */
    public static final HashMap<String, ArrayList<ArrayList<String>>> blacklistRules = new HashMap<>();

    public static boolean isBlockedByBlacklist(String host, String url) {
        boolean groupMatched;
        ArrayList<ArrayList<String>> arrayList;
        HashMap<String, ArrayList<ArrayList<String>>> hashMap = blacklistRules;
        if (hashMap.containsKey(host)) {
            arrayList = hashMap.get(host);
        } else {
            arrayList = null;
        }
        if (arrayList != null && arrayList.size() > 0) {
            boolean anyMatched = false;
            int i = 0;
            while (true) {
                if (i < arrayList.size()) {
                    // A rule group matches only when all of its patterns are found
                    if (arrayList.get(i) != null && arrayList.get(i).size() > 0) {
                        boolean allMatched = true;
                        for (int j = 0; j < arrayList.get(i).size(); j++) {
                            // Patterns are compiled again on every call and searched with find(),
                            // so an unanchored pattern matches anywhere in the URL. An invalid
                            // pattern throws PatternSyntaxException, which this method does not
                            // catch.
                            Pattern pattern = Pattern.compile(new StringBuilder("").append(arrayList.get(i).get(j)).toString());
                            CharSequence charSequence = url;
                            if (pattern.matcher(charSequence).find()) {
                                StringCipher.decode("", "");
                                String rule = arrayList.get(i).get(j);
                                int defaultValue = Defaults.defaultValue;
                            } else {
                                allMatched = false;
                                break;
                            }
                        }
                        groupMatched = allMatched;
                    } else {
                        groupMatched = false;
                    }
                    if (groupMatched) {
                        anyMatched = true;
                        break;
                    }
                    i++;
                } else {
                    // Running past the last group means no group matched.
                    anyMatched = false;
                    break;
                }
            }
            if (anyMatched) {
                return true;
            }
        }
        return false;
    }

    /**
     * Local URLs, as judged by UrlUtils.isLocalUrl, are always allowed. When the whitelist is
     * empty or pageUrl is null, the result is only that local check, so every non-local URL gives
     * false. Any exception, including a bad pattern thrown from matchesHostRules, is printed and
     * also gives false.
     */
    public static boolean isAllowed(String pageUrl, String url) {
        ArrayList<ArrayList<String>> arrayList;
        try {
            boolean allowed = UrlUtils.isLocalUrl(url);
            HashMap<String, ArrayList<ArrayList<String>>> hashMap = whitelistRules;
            if (hashMap.isEmpty() || allowed || pageUrl == null) {
                return allowed;
            }
            Uri uri = Uri.parse(pageUrl);
            // getHost() can be null, for example for a URL with no authority. The lookup then
            // finds an entry only if one was stored under a null key, and otherwise falls to the
            // "*" rules.
            String host = uri.getHost();
            if (hashMap.containsKey(host)) {
                arrayList = hashMap.get(host);
            } else {
                arrayList = null;
            }
            if (arrayList != null) {
                return matchesHostRules(uri.getHost(), url);
            }
            // Hosts without their own rules fall back to the "*" rules
            return matchesHostRules("*", url);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Performs the same all-patterns-per-group scan as isBlockedByBlacklist, but over
     * whitelistRules. isAllowed calls it with either the page host or "*".
     */
    public static boolean matchesHostRules(String host, String url) {
        boolean groupMatched;
        ArrayList<ArrayList<String>> arrayList;
        HashMap<String, ArrayList<ArrayList<String>>> hashMap = whitelistRules;
        if (hashMap.containsKey(host)) {
            arrayList = hashMap.get(host);
        } else {
            arrayList = null;
        }
        if (arrayList != null && arrayList.size() > 0) {
            boolean anyMatched = false;
            int i = 0;
            while (true) {
                if (i < arrayList.size()) {
                    // A rule group matches only when all of its patterns are found
                    if (arrayList.get(i) != null && arrayList.get(i).size() > 0) {
                        boolean allMatched = true;
                        for (int j = 0; j < arrayList.get(i).size(); j++) {
                            Pattern pattern = Pattern.compile(new StringBuilder("").append(arrayList.get(i).get(j)).toString());
                            CharSequence charSequence = url;
                            if (pattern.matcher(charSequence).find()) {
                                StringCipher.decode("", "");
                                String rule = arrayList.get(i).get(j);
                                int defaultValue = Defaults.defaultValue;
                            } else {
                                allMatched = false;
                                break;
                            }
                        }
                        groupMatched = allMatched;
                    } else {
                        groupMatched = false;
                    }
                    if (groupMatched) {
                        anyMatched = true;
                        break;
                    }
                    i++;
                } else {
                    anyMatched = false;
                    break;
                }
            }
            if (anyMatched) {
                return true;
            }
        }
        return false;
    }

    /**
     * Blocks only when the page host has its own blacklist entry and one of its groups matches. An
     * empty map, a null pageUrl, a host without an entry, or any exception all give false, so a
     * failure leaves the request unblocked.
     */
    public static boolean isBlockedByHost(String pageUrl, String url) {
        ArrayList<ArrayList<String>> arrayList;
        try {
            HashMap<String, ArrayList<ArrayList<String>>> hashMap = blacklistRules;
            if (hashMap.isEmpty() || pageUrl == null) {
                return false;
            }
            Uri uri = Uri.parse(pageUrl);
            String host = uri.getHost();
            if (hashMap.containsKey(host)) {
                arrayList = hashMap.get(host);
            } else {
                arrayList = null;
            }
            if (arrayList != null) {
                return isBlockedByBlacklist(uri.getHost(), url);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
