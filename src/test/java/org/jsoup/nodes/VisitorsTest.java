/*
 * Tests jsoup's node visitors and filter on one small hand-built tree, driving them through two
 * local recursive walkers instead of a library traversal. walk calls head before a node's children
 * and tail after them. filter does the same but unwinds the whole walk as soon as head or tail
 * answers STOP. Each expected value follows from the tree's nine nodes taken in document order.
 */
package org.jsoup.nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jsoup.select.CollectorVisitor;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeFilter;
import org.jsoup.select.NodeVisitor;
import org.junit.Test;

public class VisitorsTest {

    /**
     * Nine nodes in document order: div, p, Hello, br, world, script, its data, span and its
     * single space. Of the elements, only br has no child nodes.
     */
    private final Element root = new Element("div")
            .appendChild(new Element("p").appendChild(new TextNode("Hello")).appendChild(new Element("br"))
                    .appendChild(new TextNode("world")))
            .appendChild(new Element("script").appendChild(new DataNode("var x;")))
            .appendChild(new Element("span").appendChild(new TextNode(" ")));

    private static void walk(Node node, int depth, NodeVisitor visitor) {
        visitor.head(node, depth);
        for (Node child : node.childNodes()) {
            walk(child, depth + 1, visitor);
        }
        visitor.tail(node, depth);
    }

    /** Walks until the filter says STOP, and returns the nodes it saw. */
    private static boolean filter(Node node, int depth, NodeFilter filter, List<Node> seen) {
        // The node is recorded before head runs, so a node that stops the walk is still counted.
        seen.add(node);
        // Only STOP alters the walk here; any other result goes on into the children.
        if (filter.head(node, depth) == NodeFilter.FilterResult.STOP) {
            return false;
        }
        for (Node child : node.childNodes()) {
            // A false from any child unwinds every level at once, and tail is never called on the
            // ancestors.
            if (!filter(child, depth + 1, filter, seen)) {
                return false;
            }
        }
        return filter.tail(node, depth) != NodeFilter.FilterResult.STOP;
    }

    @Test
    public void eachVisitorDoesItsWorkOverTheTree() {
        StringBuilder text = new StringBuilder();
        walk(root, 0, new ElementWholeTextVisitor(text));
        // Hello and world are joined by a newline where br stands, the span's space is kept, and
        // the script's data is left out.
        assertEquals("Hello\nworld ", text.toString());
        StringBuilder data = new StringBuilder();
        walk(root, 0, new ElementDataVisitor(data));
        assertEquals("var x;", data.toString());

        AtomicBoolean hasText = new AtomicBoolean();
        List<Node> seen = new ArrayList<>();
        filter(root, 0, new ElementHasTextFilter(hasText), seen);
        assertTrue(hasText.get());
        // 3 is div, p and Hello, so the walk stopped at the first text node, and the flag was
        // already set by then.
        assertEquals(3, seen.size());

        List<String> tags = new ArrayList<>();
        walk(root, 0, new ElementForEachVisitor(element -> tags.add(element.tagName())));
        walk(root, 0, new ElementHelperConsumerVisitor(element -> tags.add(element.tagName())));
        // Each walk lists the five elements in document order; text and data nodes add no tag.
        assertEquals(List.of("div", "p", "br", "script", "span", "div", "p", "br", "script", "span"), tags);
        List<Node> nodes = new ArrayList<>();
        walk(root, 0, new NodeForEachVisitor(nodes::add));
        walk(root, 0, new NodeHelperConsumerVisitor(nodes::add));
        // 18 is all nine nodes, text and data included, once for each of the two walks.
        assertEquals(18, nodes.size());

        Elements found = new Elements();
        walk(root, 0, new CollectorVisitor(new Evaluator() {
            public boolean matches(Element from, Element element) {
                // Matches childless elements only when the evaluator is given this tree's root; br
                // is the only one, since script and span each hold one node.
                return from == root && element.childNodes().isEmpty();
            }
        }, root, found));
        assertEquals(1, found.size());
        assertEquals("br", found.get(0).tagName());
    }
}
