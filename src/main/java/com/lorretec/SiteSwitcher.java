/*
 * One link in a chain of site-switch handlers. It takes the next site entry recorded by the shared
 * ErrorReporter and reports a switch result naming that entry's source. It then removes the entry,
 * so the next call moves on. When no entries remain it passes the request to the next handler, or
 * reports a failure result with no message or target when there is none.
 */
package com.lorretec;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public final class SiteSwitcher extends SiteSwitchHandler {
    public int index;

    @Override
    public void switchSite(UnaryFunction<? super SwitchResult, Unit> callback) {
        LinkedHashMap<String, ErrorReporter.SiteEntry> groups = null;

        // 如果 ErrorReporter 实例为 null，则创建一个新的实例
        if (ErrorReporter.instance == null) {
            // The shared reporter is created on first use, so the lookup below always has an
            // instance.
            ErrorReporter.instance = new ErrorReporter();
        }

        // 获取 ErrorReporter 实例
        ErrorReporter reporter = ErrorReporter.instance;
        if (reporter != null) {
            // 获取站点信息
            groups = reporter.getSites();
        }

        // 站点索引自增一
        this.index += 1;

        // 获取站点信息大小
        int size = groups != null ? groups.size() : 0;

        // 如果站点信息已用完，则交给下一个处理器
        if (size == 0) {
            // No entries left: the next handler in the chain takes over.
            SiteSwitchHandler instance = next;
            if (instance != null) {
                instance.switchSite(callback);
            } else if (callback != null) {
                // 没有下一个处理器时回调失败信息
                callback.invoke(new SwitchResult(1, null, null));
            }
            return;
        }

        // 获取站点信息的键集合
        Set<String> groupNames = groups != null ? groups.keySet() : null;

        // 获取键集合的迭代器
        Iterator<String> iterator = groupNames != null ? groupNames.iterator() : null;

        // 检查迭代器是否有下一个元素
        boolean hasNext = iterator != null && iterator.hasNext();
        if (hasNext && callback != null) {
            // The first key of the LinkedHashMap is its earliest inserted one. Example: entries A,
            // B, C give A on the first call, B on the second and C on the third.
            ErrorReporter.SiteEntry entry = groups.get(iterator.next());

            // 构建切换到新站点的提示信息
            String message = "站点切换至" +
                    LiveChannelRepository.get().getSource(entry != null ? entry.sourceKey : null).getName();

            // 获取站点类型
            int siteType = SwitchTarget.Companion.getSITE_TYPE();

            // 创建 SwitchTarget 对象，其中包含当前站点的信息
            SwitchTarget switchTarget = new SwitchTarget(siteType, entry);

            // 回调执行切换站点操作
            callback.invoke(new SwitchResult(0, message, switchTarget));
        }

        // 移除迭代器中的元素
        if (hasNext && callback != null) {
            // Removing through the key set's iterator deletes the entry from the map; with a null
            // callback nothing is reported and nothing is removed.
            iterator.remove();
        }
    }
}
