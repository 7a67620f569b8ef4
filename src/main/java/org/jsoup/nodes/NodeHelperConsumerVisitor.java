/*
 * Counterpart of NodeForEachVisitor for jsoup's helper Consumer type: each entered node goes, with
 * the consumer, to Node._lambda$forEachNode$1. Leaving a node falls back to the NodeVisitor
 * default.
 */
package org.jsoup.nodes;

import org.jsoup.helper.Consumer;
import org.jsoup.select.NodeVisitor;
import org.jsoup.select.NodeVisitor$_CC;

public final class NodeHelperConsumerVisitor implements NodeVisitor {
    public final Consumer<? super Node> c;

    public NodeHelperConsumerVisitor(Consumer<? super Node> c) {
        this.c = c;
    }

    @Override
    public final void head(Node node, int depth) {
        Node._lambda$forEachNode$1(c, node, depth);
    }

    @Override
    public void tail(Node node, int depth) {
        NodeVisitor$_CC.$default$tail(this, node, depth);
    }
}
