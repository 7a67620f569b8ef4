/*
 * Stand-in for the HTML library's element (its served versions lack the members the visitors
 * call): an element by tag, and the work of the whole-text, has-text, data and for-each visitors.
 */
package org.jsoup.nodes;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.jsoup.select.NodeFilter;

public final class Element extends Node {

    private final String tag;

    public Element(String tag) {
        this.tag = tag;
    }

    public String tagName() {
        return tag;
    }

    /**
     * Only adds the node to the list, unlike jsoup, which rejects a null child and first detaches
     * the child from any former parent.
     */
    public Element appendChild(Node child) {
        childNodes.add(child);
        return this;
    }

    static void _lambda$wholeText$0(StringBuilder sb, Node node, int depth) {
        if (node instanceof TextNode) {
            sb.append(((TextNode) node).getWholeText());
        } else if (node instanceof Element && ((Element) node).tag.equals("br")) {
            sb.append('\n');
        }
    }

    static NodeFilter.FilterResult _lambda$hasText$1(AtomicBoolean hasText, Node node, int depth) {
        if (node instanceof TextNode && !((TextNode) node).isBlank()) {
            hasText.set(true);
            return NodeFilter.FilterResult.STOP;
        }
        return NodeFilter.FilterResult.CONTINUE;
    }

    static void _lambda$data$2(StringBuilder sb, Node node, int depth) {
        if (node instanceof DataNode) {
            sb.append(((DataNode) node).getWholeData());
        }
    }

    static void _lambda$forEach$3(Consumer<? super Element> action, Node node, int depth) {
        if (node instanceof Element) {
            action.accept((Element) node);
        }
    }

    static void _lambda$forEach$4(org.jsoup.helper.Consumer<? super Element> action, Node node, int depth) {
        if (node instanceof Element) {
            action.accept((Element) node);
        }
    }
}
