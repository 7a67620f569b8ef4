/*
 * Visitor that hands each entered node, with the stored java.util.function.Consumer, to
 * Element._lambda$forEach$3, which decides what reaches the consumer. Leaving a node keeps the
 * NodeVisitor default.
 */
package org.jsoup.nodes;

import java.util.function.Consumer;

import org.jsoup.select.NodeVisitor;
import org.jsoup.select.NodeVisitor$_CC;

public final class ElementForEachVisitor implements NodeVisitor {
    public final Consumer<? super Element> c;

    public ElementForEachVisitor(Consumer<? super Element> c) {
        this.c = c;
    }

    @Override
    public final void head(Node node, int depth) {
        Element._lambda$forEach$3(c, node, depth);
    }

    @Override
    public void tail(Node node, int depth) {
        NodeVisitor$_CC.$default$tail(this, node, depth);
    }
}
