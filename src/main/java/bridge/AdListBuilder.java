/*
 * Handles the SDK's reply to a load request made by AdLoadCallback. An error message becomes an
 * AdError passed to bridge.e. A result message wraps each returned raw ad in the AdBase subclass
 * chosen by kind, gives the wrapper that ad's own holder, and hands the first wrapper to the
 * listener selected by the switch on bridge.a. A raw ad with no matching wrapper is sent a command
 * through its own holder instead of being kept. An empty wrapper list is reported as error 3015,
 * and any other message code is ignored.
 */
package bridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import ads.ActivityAd;
import ads.ActivityAdListener;
import ads.AdBase;
import ads.AdError;
import ads.FeedAd;
import ads.FeedAdListener;
import ads.InterstitialAd;
import ads.InterstitialAdListener;
import ads.NativeAd;
import ads.NativeAdListener;
import ads.RewardedVideoAd;
import ads.RewardedVideoAdListener;
import ads.SplashAd;
import ads.ViewAd;

import com.google.gson.internal.TaggedHolder;

public final class AdListBuilder implements SdkMessageHandler {

    /**
     * This is the ad type code that AdLoadCallback also sends as the first load argument; here it
     * decides which wrapper class each result becomes.
     */
    public final int kind;
    /**
     * Holder for the caller's load listener: its b field is cast to the listener interface, and
     * its e method is called with load errors.
     */
    public final TaggedHolder bridge;

    public AdListBuilder(int kind, TaggedHolder innerBridge) {
        this.kind = kind;
        this.bridge = innerBridge;
    }

    @Override
    public final void handle(Object[] message) {
        // Slot 0 of every message is an Integer code; an unrecognized code falls to default and
        // does nothing.
        int code = (Integer) message[0];
        TaggedHolder dispatcherBridge = this.bridge;
        switch (code) {
            case -395741327:
                {
                    // Error messages carry an Integer and three Strings in slots 1 to 4, which go
                    // into AdError in that order.
                    AdError err = new AdError((Integer) message[1], (String) message[2], (String) message[3], (String) message[4]);
                    dispatcherBridge.e(err);
                    return;
                }
            case -1176336918:
                {
                    List arrayList = new ArrayList();
                    // Slot 1 of a result message must be a List of raw ads; each ad gets its own
                    // holder, so the wrapper's calls reach that ad.
                    Iterator iter = ((List) message[1]).iterator();
                    while (iter.hasNext()) {
                        Object innerAd = iter.next();
                        TaggedHolder innerBridge = new TaggedHolder(innerAd);
                        AdBase adWrapper = null;
                        switch (this.kind) {
                            case -354721222:
                                {
                                    Object[] kindArgs = {-297415083};
                                    int adTypeCode = ((Integer) ((Function) innerBridge.b).apply(kindArgs)).intValue();
                                    if (adTypeCode == 1165511153) {
                                        ViewAd viewAdWrapper = new ViewAd();
                                        // The caches start null, so getItems fetches from the
                                        // bridge on its first use.
                                        viewAdWrapper.iconRef = null;
                                        viewAdWrapper.itemsCache = null;
                                        viewAdWrapper.logoRef = null;
                                        adWrapper = viewAdWrapper;
                                    } else if (adTypeCode == 1437002490) {
                                        adWrapper = new SplashAd();
                                    }
                                    break;
                                }
                            case -39458678:
                                {
                                    adWrapper = new FeedAd();
                                    break;
                                }
                            case 38739983:
                                {
                                    adWrapper = new InterstitialAd();
                                    break;
                                }
                            case 1654979410:
                                {
                                    adWrapper = new RewardedVideoAd();
                                    break;
                                }
                            case 1779290127:
                                {
                                    adWrapper = new NativeAd();
                                    break;
                                }
                        }
                        // A kind outside the listed cases also leaves adWrapper null and takes the
                        // else path.
                        if (adWrapper != null) {
                            adWrapper.bridge = innerBridge;
                            arrayList.add(adWrapper);
                        } else {
                            // Unsupported ad type: release it on the SDK side.
                            innerBridge.c(1809588709);
                        }
                    }
                    // Only the first wrapper reaches the listener; any other wrappers built in the
                    // loop are dropped here.
                    if (!arrayList.isEmpty()) {
                        // The listener cast depends on bridge.a, while the wrapper class depends
                        // on kind, so the two must agree or the cast of get(0) throws
                        // ClassCastException. For example, kind -39458678 builds FeedAds, and only
                        // case 7 casts them without error. Kind -354721222 yields ViewAd or
                        // SplashAd, and both fit case 6 as ActivityAd.
                        switch (dispatcherBridge.a) {
                            case 4:
                                {
                                    NativeAd firstNative = (NativeAd) arrayList.get(0);
                                    ((NativeAdListener) dispatcherBridge.b).onLoaded(firstNative);
                                    return;
                                }
                            case 5:
                                {
                                    RewardedVideoAd firstRewarded = (RewardedVideoAd) arrayList.get(0);
                                    ((RewardedVideoAdListener) dispatcherBridge.b).onLoaded(firstRewarded);
                                    return;
                                }
                            case 6:
                                {
                                    ActivityAd firstActivity = (ActivityAd) arrayList.get(0);
                                    ((ActivityAdListener) dispatcherBridge.b).onLoaded(firstActivity);
                                    return;
                                }
                            case 7:
                                {
                                    FeedAd firstFeed = (FeedAd) arrayList.get(0);
                                    ((FeedAdListener) dispatcherBridge.b).onLoaded(firstFeed);
                                    return;
                                }
                            default:
                                {
                                    InterstitialAd firstInterstitial = (InterstitialAd) arrayList.get(0);
                                    ((InterstitialAdListener) dispatcherBridge.b).onLoaded(firstInterstitial);
                                    return;
                                }
                        }
                    } else {
                        // This runs when the input list was empty or no ad matched a wrapper, so
                        // each result message ends in either onLoaded or bridge.e.
                        AdError reflectErr = new AdError(3015, null, null, null);
                        dispatcherBridge.e(reflectErr);
                        return;
                    }
                }
            default:
                return;
        }
    }
}
