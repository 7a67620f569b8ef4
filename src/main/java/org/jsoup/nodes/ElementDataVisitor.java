/*
 * Visitor that, on entering each node, passes it and the shared StringBuilder to
 * Element._lambda$data$2, so text can build up across the whole walk. Leaving a node uses the
 * interface default.
 */
package org.jsoup.nodes;

import org.jsoup.select.NodeVisitor;
import org.jsoup.select.NodeVisitor$_CC;

public final class ElementDataVisitor implements NodeVisitor {
    public final StringBuilder sb;

    public ElementDataVisitor(StringBuilder sb) {
        this.sb = sb;
    }

    @Override
    public final void head(Node node, int depth) {
        Element._lambda$data$2(sb, node, depth);
    }

    @Override
    public void tail(Node node, int depth) {
        NodeVisitor$_CC.$default$tail(this, node, depth);
    }
}
