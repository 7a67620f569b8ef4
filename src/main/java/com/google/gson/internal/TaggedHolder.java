/*
 * Pairs an int tag with an object and serves as the bridge between the adapter and the SDK: c
 * sends commands or reports init, and e routes load errors. Each call casts b according to the
 * tag, so the tag given at construction must match b's type, or the cast throws
 * ClassCastException. The one-argument constructor uses tag 0.
 */
package com.google.gson.internal;

import java.util.function.Function;

import ads.ActivityAdListener;
import ads.AdError;
import ads.FeedAdListener;
import ads.InterstitialAdListener;
import ads.NativeAdListener;
import ads.RewardedVideoAdListener;

import callback.InitCallback;

/**
 * Tagged holder: b is an SDK object or a listener, and the tag a says which.
 */
public final class TaggedHolder {

    public final int a;
    public final Object b;

    public TaggedHolder(Object b) {
        this(b, 0);
    }

    public TaggedHolder(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    /**
     * Sends a command to the SDK object in b, dropping its result; tag 16 hands the result
     * in slot 0 to the InitCallback in b instead.
     */
    public final void c(Object... args) {
        if (a == 16) {
            ((InitCallback) b).onInitFinished((Boolean) args[0]);
            return;
        }
        ((Function) b).apply(args);
    }

    /**
     * Gives a load error to the load listener in b, picked by the tags AdListBuilder uses.
     */
    public final void e(AdError error) {
        switch (a) {
            case 4:
                ((NativeAdListener) b).onLoadError(error);
                return;
            case 5:
                ((RewardedVideoAdListener) b).onLoadError(error);
                return;
            case 6:
                ((ActivityAdListener) b).onLoadError(error);
                return;
            case 7:
                ((FeedAdListener) b).onLoadError(error);
                return;
            default:
                ((InterstitialAdListener) b).onLoadError(error);
                return;
        }
    }
}
