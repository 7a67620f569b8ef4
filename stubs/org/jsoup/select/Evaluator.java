/* Stand-in for the HTML library's element evaluator (see org.jsoup.nodes.Node). */
package org.jsoup.select;

import org.jsoup.nodes.Element;

public abstract class Evaluator {

    public abstract boolean matches(Element root, Element element);
}
