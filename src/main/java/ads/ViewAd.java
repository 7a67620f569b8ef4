/*
 * Activity-bound ad that exposes its parts. The getters fetch the icon, logo, media,
 * call-to-action and close views, and the item list, by applying the bridge Function with a
 * command code and casting the result. The register and report methods pass a View and a command
 * code to bridge.c. After the first call, getItems returns its cached result instead of asking the
 * bridge again.
 */
package ads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

public final class ViewAd extends ActivityAd {

    public AtomicReference iconRef;
    public AtomicReference itemsCache;
    public AtomicReference logoRef;

    public final void reportShow(View container) {
        bridge.c(-1344724314, container);
    }

    public final void reportClose(View container) {
        bridge.c(1944544939, container);
    }

    public final void reportClick(View container) {
        bridge.c(272507543, container);
    }

    public final View getIconView() {
        Object[] args = {-1904606923};
        return (View) ((Function) bridge.b).apply(args);
    }

    public final View getLogoView() {
        Object[] args = {-1429259524};
        return (View) ((Function) bridge.b).apply(args);
    }

    public final List getItems() {
        // A non-null itemsCache means the items were already fetched, even when the stored list
        // itself is null.
        AtomicReference ref = this.itemsCache;
        if (ref != null) {
            return (List) ref.get();
        }
        Object[] args = {-1825238312};
        List data = (List) ((Function) bridge.b).apply(args);
        Object wrapped;
        // A null or empty result is cached as null, so callers get null rather than an empty list,
        // and the bridge is not asked again.
        if (data == null || data.isEmpty()) {
            wrapped = null;
        } else {
            List arrayList = new ArrayList();
            // Each raw item gets its own ItemWrapper, and that wrapper's holder serves the item's
            // view.
            for (Object item : data) {
                arrayList.add(new ItemWrapper(item));
            }
            wrapped = arrayList;
        }
        // The cache holds this list and is never refreshed, so items that change later on the
        // bridge side are not seen.
        this.itemsCache = new AtomicReference(wrapped);
        return (List) wrapped;
    }

    public final View getMediaView() {
        Object[] args = {1193670376};
        return (View) ((Function) bridge.b).apply(args);
    }

    public final View getCallToActionView() {
        Object[] args = {1061840373};
        return (View) ((Function) bridge.b).apply(args);
    }

    public final View getCloseView() {
        Object[] args = {-598421637};
        return (View) ((Function) bridge.b).apply(args);
    }

    public final void registerMediaView(View view) {
        bridge.c(845190246, view);
    }

    public final void registerCallToActionView(View view) {
        bridge.c(-1229813055, view);
    }

    public final void registerCloseView(View view) {
        bridge.c(1316257481, view);
    }
}
