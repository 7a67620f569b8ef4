/* Stand-in for the HTML library's text node (see Node). */
package org.jsoup.nodes;

public final class TextNode extends Node {

    private final String text;

    public TextNode(String text) {
        this.text = text;
    }

    public String getWholeText() {
        return text;
    }

    public boolean isBlank() {
        return text.isBlank();
    }
}
