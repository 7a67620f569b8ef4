/* Stand-in for the HTML library's data node, the content of a script or style (see Node). */
package org.jsoup.nodes;

public final class DataNode extends Node {

    private final String data;

    public DataNode(String data) {
        this.data = data;
    }

    public String getWholeData() {
        return data;
    }
}
