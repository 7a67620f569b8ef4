/*
 * Visitor that passes every entered node, with a java.util.function.Consumer, to
 * Node._lambda$forEachNode$0, which applies the consumer during traversal. Leaving a node uses the
 * NodeVisitor default behaviour.
 */
package org.jsoup.nodes;

import java.util.function.Consumer;

import org.jsoup.select.NodeVisitor;
import org.jsoup.select.NodeVisitor$_CC;

public final class NodeForEachVisitor implements NodeVisitor {
    public final Consumer<? super Node> c;

    public NodeForEachVisitor(Consumer<? super Node> c) {
        this.c = c;
    }

    @Override
    public final void head(Node node, int depth) {
        Node._lambda$forEachNode$0(c, node, depth);
    }

    @Override
    public void tail(Node node, int depth) {
        NodeVisitor$_CC.$default$tail(this, node, depth);
    }
}
