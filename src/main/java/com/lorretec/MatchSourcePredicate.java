package com.lorretec;

import com.github.tvbox.osc.bean.MoreSourceBean;

/**
 * Accepts the stored stores that are the given one (the same address).
 */
public final class MatchSourcePredicate implements Predicate<MoreSourceBean> {
    public final MoreSourceBean source;

    public MatchSourcePredicate(MoreSourceBean source) {
        this.source = source;
    }

    @Override
    public boolean apply(MoreSourceBean input) {
        return source.equals(input);
    }
}
