/* Stand-in for the HTML library's node visitor (see org.jsoup.nodes.Node). */
package org.jsoup.select;

import org.jsoup.nodes.Node;

public interface NodeVisitor {

    void head(Node node, int depth);

    void tail(Node node, int depth);
}
