/*
 * Same shape as the java.util.function visitor, but it holds jsoup's own helper Consumer and hands
 * each entered node to Element._lambda$forEach$4. Leaving a node keeps the NodeVisitor default.
 */
package org.jsoup.nodes;

import org.jsoup.helper.Consumer;
import org.jsoup.select.NodeVisitor;
import org.jsoup.select.NodeVisitor$_CC;

public final class ElementHelperConsumerVisitor implements NodeVisitor {
    public final Consumer<? super Element> c;

    public ElementHelperConsumerVisitor(Consumer<? super Element> c) {
        this.c = c;
    }

    @Override
    public final void head(Node node, int depth) {
        Element._lambda$forEach$4(c, node, depth);
    }

    @Override
    public void tail(Node node, int depth) {
        NodeVisitor$_CC.$default$tail(this, node, depth);
    }
}
