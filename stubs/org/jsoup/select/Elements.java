/* Stand-in for the HTML library's element list (see org.jsoup.nodes.Node). */
package org.jsoup.select;

import java.util.ArrayList;

import org.jsoup.nodes.Element;

public final class Elements extends ArrayList<Element> {}
