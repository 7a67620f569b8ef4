/*
 * Stand-in for the HTML library's node (its served versions lack the members the visitors call):
 * a node of a small tree, and the work of the for-each-node visitors.
 */
package org.jsoup.nodes;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class Node {

    final List<Node> childNodes = new ArrayList<>();

    /**
     * Gives the live, changeable list, unlike jsoup, which hands back an unmodifiable list.
     */
    public List<Node> childNodes() {
        return childNodes;
    }

    static void _lambda$forEachNode$0(Consumer<? super Node> action, Node node, int depth) {
        action.accept(node);
    }

    static void _lambda$forEachNode$1(org.jsoup.helper.Consumer<? super Node> action, Node node, int depth) {
        action.accept(node);
    }
}
