/* Stand-in for the holder of NodeVisitor's default tail, which does nothing. */
package org.jsoup.select;

import org.jsoup.nodes.Node;

public final class NodeVisitor$_CC {

    public static void $default$tail(NodeVisitor visitor, Node node, int depth) {}
}
