/* Stand-in for the HTML library's own Consumer (its served versions lack the members the visitors call). */
package org.jsoup.helper;

public interface Consumer<T> {

    void accept(T t);
}
