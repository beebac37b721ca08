/*
 * Predicate over MoreSourceBean that is true when the bean's source URL equals the captured
 * $selectUrl. areEqual is null-safe, so two nulls count as a match.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.MoreSourceBean;

import kotlin.jvm.internal.Intrinsics;

public final class SourceUrlMatcher extends Lambda<Boolean> implements UnaryFunction<MoreSourceBean, Boolean> {
    public final String $selectUrl;

    public SourceUrlMatcher(String str) {
        super(1);
        this.$selectUrl = str;
    }

    @Override
    public final Boolean invoke(MoreSourceBean moreSourceBean) {
        return Intrinsics.areEqual(moreSourceBean.getSourceUrl(), this.$selectUrl);
    }
}
