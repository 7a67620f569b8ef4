/*
 * Visitor that hands each entered node, with the evaluator, root element and output Elements, to
 * Collector._lambda$collect$0. Because one Elements instance is shared, results gathered over the
 * whole traversal end up in a single list. tail keeps the default.
 */
package org.jsoup.select;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public final class CollectorVisitor implements NodeVisitor {
    public final Evaluator evaluator;
    public final Element root;
    public final Elements elements;

    public CollectorVisitor(Evaluator evaluator, Element root, Elements elements) {
        this.evaluator = evaluator;
        this.root = root;
        this.elements = elements;
    }

    @Override
    public final void head(Node node, int depth) {
        Collector._lambda$collect$0(evaluator, root, elements, node, depth);
    }

    @Override
    public void tail(Node node, int depth) {
        NodeVisitor$_CC.$default$tail(this, node, depth);
    }
}
