/*
 * Node filter whose head result for each node comes from Element._lambda$hasText$1. One
 * AtomicBoolean is shared across the walk, so the lambda can record a finding and steer traversal.
 * tail returns the default result.
 */
package org.jsoup.nodes;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jsoup.select.NodeFilter;
import org.jsoup.select.NodeFilter$_CC;

public final class ElementHasTextFilter implements NodeFilter {
    public final AtomicBoolean flag;

    public ElementHasTextFilter(AtomicBoolean flag) {
        this.flag = flag;
    }

    @Override
    public final NodeFilter.FilterResult head(Node node, int depth) {
        return Element._lambda$hasText$1(flag, node, depth);
    }

    @Override
    public NodeFilter.FilterResult tail(Node node, int depth) {
        return NodeFilter$_CC.$default$tail(this, node, depth);
    }
}
