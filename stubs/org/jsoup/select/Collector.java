/* Stand-in for the HTML library's collector: the work of the collecting visitor (see org.jsoup.nodes.Node). */
package org.jsoup.select;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public final class Collector {

    static void _lambda$collect$0(Evaluator evaluator, Element root, Elements elements, Node node, int depth) {
        if (node instanceof Element && evaluator.matches(root, (Element) node)) {
            elements.add((Element) node);
        }
    }
}
