/*
 * Picks the request policy for a request from the ordinal of its cache mode. Ordinals 0 through 4
 * each map to a different policy class. A policy already set on the request replaces the one
 * chosen here. clone builds a new holder from the same request, so the policy is chosen again
 * rather than shared.
 */
package com.lorretec;

import java.util.Objects;

public class CachePolicyHolder<T> implements GenericMarker<T> {
    public Request2<T> policy = null;
    public RequestBuilder<T, ? extends RequestBuilder> request;

    public CachePolicyHolder(RequestBuilder<T, ? extends RequestBuilder> request) {
        this.request = request;
        int ordinal = request.getCacheMode().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            this.policy = new CacheThenNetworkPolicy<>(request);
                        }
                    } else {
                        this.policy = new RequestTask<>(request);
                    }
                } else {
                    this.policy = new CacheOnFailurePolicy<>(request);
                }
            } else {
                this.policy = new NetworkOnlyPolicy<>(request);
            }
        } else {
            this.policy = new CacheRequestCallback<>(request);
        }
        // An explicit policy on the request wins over the one derived from the cache mode.
        if (request.getCachePolicy() != null) {
            this.policy = request.getCachePolicy();
        }
        // An ordinal outside 0 to 4 with no explicit policy leaves policy null and fails here.
        Objects.requireNonNull(this.policy, "policy == null");
    }

    @Override // com.lorretec.GenericMarker
    public Object clone() {
        return new CachePolicyHolder<>(this.request);
    }
}
