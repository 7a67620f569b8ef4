/*
 * Ad base for ads bound to an Activity, which is recorded before initialization so initWith can
 * pass it along.
 */
package ads;

import android.app.Activity;

import com.google.gson.internal.TaggedHolder;

public abstract class ActivityAd extends AdBase {

    public final void loadIn(Activity activity, NativeViewListener listener) {
        // The activity must be set before initWith runs, because initWith reads it while building
        // the map.
        this.activity = activity;
        // The tag 13 is the same value that MessageHandlerTask's event switches test before
        // casting to NativeViewListener.
        initWith(new TaggedHolder(listener, 13));
    }
}
