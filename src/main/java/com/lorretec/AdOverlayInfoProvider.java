/*
 * Returns an empty immutable list of ad overlay infos for any provider and ignores its argument.
 */
package com.lorretec;

import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class AdOverlayInfoProvider {
    public static List getAdOverlayInfos(AdViewProvider adViewProvider) {
        return ImmutableList.of();
    }
}
