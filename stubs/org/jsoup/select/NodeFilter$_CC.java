/* Stand-in for the holder of NodeFilter's default tail, which continues. */
package org.jsoup.select;

import org.jsoup.nodes.Node;

public final class NodeFilter$_CC {

    public static NodeFilter.FilterResult $default$tail(NodeFilter filter, Node node, int depth) {
        return NodeFilter.FilterResult.CONTINUE;
    }
}
