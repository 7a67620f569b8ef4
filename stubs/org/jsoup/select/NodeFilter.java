/* Stand-in for the HTML library's node filter (see org.jsoup.nodes.Node). */
package org.jsoup.select;

import org.jsoup.nodes.Node;

public interface NodeFilter {

    /**
     * Only two results here. Jsoup also has results that skip or remove nodes.
     */
    enum FilterResult {
        CONTINUE,
        STOP
    }

    FilterResult head(Node node, int depth);

    FilterResult tail(Node node, int depth);
}
