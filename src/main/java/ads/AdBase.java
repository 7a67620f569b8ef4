/*
 * Shared base for every ad wrapper. Each public operation forwards an integer command code through
 * the bridge holder, either by calling bridge.c or by applying bridge.b as a Function and casting
 * what it returns. The bridge field must be set before any of these methods runs; AdListBuilder
 * assigns it right after it constructs each wrapper. initWith puts the optional activity and
 * container into a map and sends it together with a MessageHandlerTask, which routes later events
 * to the listener.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import bridge.MessageHandlerTask;

import com.google.gson.internal.TaggedHolder;

import java.util.HashMap;
import java.util.function.Function;

public abstract class AdBase {

    /**
     * This is null until it is assigned from outside, so calling any method earlier throws
     * NullPointerException.
     */
    public TaggedHolder bridge;
    public Activity activity = null;
    public ViewGroup container = null;

    public final void dispatch(int eventType, Object... args) {
        bridge.c(629904576, eventType, args);
    }

    public final void load() {
        bridge.c(1809588709);
    }

    public final double getEcpm() {
        Object[] args = {176641404};
        // The cast to Double unboxes on return, so a null result from the Function would throw
        // NullPointerException.
        return (Double) ((Function) bridge.b).apply(args);
    }

    public final boolean isReady() {
        Object[] args = {-301895803};
        return (Boolean) ((Function) bridge.b).apply(args);
    }

    public final boolean needsContainer() {
        Object[] args = {1512604731};
        return (Boolean) ((Function) bridge.b).apply(args);
    }

    public final void show() {
        bridge.c(-2057960570, Boolean.TRUE);
    }

    public final void initWith(TaggedHolder listenerAdapter) {
        HashMap map = new HashMap();
        // A null activity or container is left out of the map rather than stored as a null value.
        if (activity != null) {
            map.put(-1200300157, activity);
        }
        if (container != null) {
            map.put(829812365, container);
        }
        // Kind 2 sends this handler down its default branch, where listenerAdapter is treated as a
        // tagged listener holder.
        MessageHandlerTask handler = new MessageHandlerTask(listenerAdapter, 2);
        Object[] initArgs = new Object[3];
        initArgs[0] = -1645766414;
        initArgs[1] = map;
        initArgs[2] = handler;
        bridge.c(initArgs);
    }
}
