/*
 * Receives SDK callbacks for one native, rewarded-video or splash ad, and handles most of them the
 * same way. Each handler records the callback on the ad's tracker, forwards it to the caller's
 * callback kept in listenerHolder, and posts an AdEvents code with the ad and its eventKey. The ad
 * is fetched from adRef, inherited from WeakAdListener, and every handler stops or does nothing
 * once that yields null. The variant set by the chosen constructor picks the cast in each shared
 * callback. Error callbacks post code 1, successful native and reward loads post 2, shown views 3,
 * clicks 4 and closes 5.
 */
package ad.adapter;

import adapter.AdEvents;
import adapter.AdapterError;

import ads.AdError;
import ads.BannerAdListener;
import ads.FeedAd;
import ads.FeedAdListener;
import ads.FeedViewListener;
import ads.NativeAd;
import ads.NativeAdListener;
import ads.RewardAdListener;
import ads.RewardedVideoAd;
import ads.RewardedVideoAdListener;

import android.view.View;
import android.widget.FrameLayout;

import app.ads.util.AdUtils;

import base.XiaomiBaseAd;

import callback.NativeAdCallback;
import callback.RewardVideoAdCallback;

import com.google.gson.internal.TaggedHolder;
import com.leyun.core.R;
import com.leyun.xiaomiAdapter.ad.MiAdLoader;

import config.NativeAdConfig;
import config.RewardVideoAdConfig;

import core.AdUnit;
import core.TrackedAd;

import listener.ErrorListener;
import listener.SplashAdListener;
import listener.WeakAdListener;

import reward.XiaomiRewardVideoAd;

import splash.XiaomiSplashAd;

import tasks.DispatchTask;

import util.Holder;

/**
 * One instance serves several SDK listener interfaces. The three onLoaded overloads and onReward
 * do not check variant: each one casts adRef to the ad type that its callback implies.
 */
public final class XiaomiAdListener extends WeakAdListener implements NativeAdListener, BannerAdListener, RewardedVideoAdListener, RewardAdListener, FeedAdListener, FeedViewListener {
    // Which ad this listener serves: 0 native, 1 rewarded video, otherwise splash.
    public final int variant;

    /**
     * Splash constructor: it takes the unit and the callback holder directly and sets variant to
     * 2, so every switch falls through to its default splash branch.
     */
    public XiaomiAdListener(AdUnit adUnit, Holder holder) {
        super(adUnit, holder);
        variant = 2;
    }

    @Override
    public final void onError(AdError error) {
        // Runtime error path: each branch records trackError, builds an AdapterError from the SDK
        // code with the SDK message passed in both message slots, notifies the callback if one is
        // present, and posts code 1.
        switch (variant) {
            case 0:
                {
                    XiaomiAdWrapper wrapper = (XiaomiAdWrapper) adRef.get();
                    if (wrapper == null) {
                        return;
                    }
                    wrapper.tracker.trackError(error);
                    // Clearing both flags lets XiaomiAdWrapper.load start again and makes isReady
                    // report false for this ad.
                    wrapper.isLoading = false;
                    wrapper.loaded = false;
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ErrorListener errorListener = (NativeAdCallback) listener;
                        String message = error.message;
                        AdapterError adapterError = MiAdLoader.buildXiaomiAdapterError(error.code, message, message);
                        errorListener.onError(wrapper.adKey, adapterError);
                    }
                    AdEvents.post(1, wrapper, wrapper.eventKey);
                    return;
                }
            case 1:
                {
                    // Unlike the matching onLoadError branch, this one leaves isLoading unchanged
                    // and reports through onAdError rather than onError.
                    XiaomiRewardVideoAd rewardAd = (XiaomiRewardVideoAd) adRef.get();
                    if (rewardAd != null) {
                        rewardAd.tracker.trackError(error);
                        Object listener = listenerHolder.value;
                        if (listener != null) {
                            RewardVideoAdCallback callback = (RewardVideoAdCallback) listener;
                            String message = error.message;
                            AdapterError adapterError = MiAdLoader.buildXiaomiAdapterError(error.code, message, message);
                            callback.onAdError(rewardAd.adKey, adapterError);
                        }
                        AdEvents.post(1, rewardAd, rewardAd.eventKey);
                    }
                    return;
                }
            default:
                {
                    // The splash branch changes no flags on the ad; it only tracks, notifies and
                    // posts.
                    XiaomiSplashAd splashAd = (XiaomiSplashAd) adRef.get();
                    if (splashAd == null) {
                        return;
                    }
                    splashAd.tracker.trackError(error);
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ErrorListener errorListener = (SplashAdListener) listener;
                        String message = error.message;
                        AdapterError adapterError = MiAdLoader.buildXiaomiAdapterError(error.code, message, message);
                        errorListener.onError(splashAd.adKey, adapterError);
                    }
                    AdEvents.post(1, splashAd, splashAd.eventKey);
                    return;
                }
        }
    }

    @Override
    public final void onLoadError(AdError error) {
        // Load-failure path: it mirrors onError, but records trackLoadFailed instead of
        // trackError.
        switch (variant) {
            case 0:
                {
                    XiaomiAdWrapper wrapper = (XiaomiAdWrapper) adRef.get();
                    if (wrapper == null) {
                        return;
                    }
                    wrapper.tracker.trackLoadFailed(error);
                    wrapper.isLoading = false;
                    wrapper.loaded = false;
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ErrorListener errorListener = (NativeAdCallback) listener;
                        String message = error.message;
                        AdapterError adapterError = MiAdLoader.buildXiaomiAdapterError(error.code, message, message);
                        errorListener.onError(wrapper.adKey, adapterError);
                    }
                    AdEvents.post(1, wrapper, wrapper.eventKey);
                    return;
                }
            case 1:
                {
                    XiaomiRewardVideoAd rewardAd = (XiaomiRewardVideoAd) adRef.get();
                    if (rewardAd != null) {
                        rewardAd.tracker.trackLoadFailed(error);
                        // Clearing isLoading here is what lets the reward ad request again after a
                        // failed load.
                        rewardAd.isLoading = false;
                        Object listener = listenerHolder.value;
                        if (listener != null) {
                            ErrorListener errorListener = (RewardVideoAdCallback) listener;
                            String message = error.message;
                            AdapterError adapterError = MiAdLoader.buildXiaomiAdapterError(error.code, message, message);
                            errorListener.onError(rewardAd.adKey, adapterError);
                        }
                        AdEvents.post(1, rewardAd, rewardAd.eventKey);
                    }
                    return;
                }
            default:
                {
                    XiaomiSplashAd splashAd = (XiaomiSplashAd) adRef.get();
                    if (splashAd == null) {
                        return;
                    }
                    splashAd.tracker.trackLoadFailed(error);
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ErrorListener errorListener = (SplashAdListener) listener;
                        String message = error.message;
                        AdapterError adapterError = MiAdLoader.buildXiaomiAdapterError(error.code, message, message);
                        errorListener.onError(splashAd.adKey, adapterError);
                    }
                    AdEvents.post(1, splashAd, splashAd.eventKey);
                    return;
                }
        }
    }

    /**
     * isLoading is cleared and code 2 is posted even when the SDK passes null. Only a non-null ad
     * is tracked as loaded, priced from its eCPM, stored in adHolder and marked loaded, and only
     * then is onAdLoaded called.
     */
    @Override
    public void onLoaded(RewardedVideoAd rewardedVideoAd) {
        XiaomiRewardVideoAd rewardAd = (XiaomiRewardVideoAd) adRef.get();
        if (rewardAd == null) {
            return;
        }
        rewardAd.isLoading = false;
        if (rewardedVideoAd != null) {
            rewardAd.tracker.trackLoaded();
            rewardAd.price = rewardedVideoAd.getEcpm();
            rewardAd.adHolder.value = rewardedVideoAd;
            rewardAd.loaded = true;
            Object listener = listenerHolder.value;
            if (listener != null) {
                ((RewardVideoAdCallback) listener).onAdLoaded(rewardAd.adKey);
            }
        }
        AdEvents.post(2, rewardAd, rewardAd.eventKey);
    }

    @Override
    public final void onViewReady(View view) {
        // Shown path: every branch passes the stored price to trackShown and posts code 3.
        switch (variant) {
            case 0:
                {
                    XiaomiAdWrapper wrapper = (XiaomiAdWrapper) adRef.get();
                    if (wrapper == null) {
                        return;
                    }
                    wrapper.tracker.trackShown(wrapper.price);
                    // After a show, isDisplayed is true and loaded is false. As a result, isReady
                    // is false and load() is refused until onClosed clears isDisplayed.
                    wrapper.isDisplayed = true;
                    wrapper.loaded = false;
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ((NativeAdCallback) listener).onDisplayed(wrapper.adKey);
                    }
                    AdEvents.post(3, wrapper, wrapper.eventKey);
                    return;
                }
            case 1:
                {
                    XiaomiRewardVideoAd rewardAd = (XiaomiRewardVideoAd) adRef.get();
                    if (rewardAd != null) {
                        rewardAd.tracker.trackShown(rewardAd.price);
                        rewardAd.loaded = false;
                        // Here the reward callback is reached through a DispatchTask built from
                        // rewardAd and 14. ifPresent runs that task only when the holder holds a
                        // listener.
                        DispatchTask task = new DispatchTask(rewardAd, 14);
                        listenerHolder.ifPresent(task);
                        AdEvents.post(3, rewardAd, rewardAd.eventKey);
                    }
                    return;
                }
            default:
                {
                    XiaomiSplashAd splashAd = (XiaomiSplashAd) adRef.get();
                    if (splashAd == null) {
                        return;
                    }
                    splashAd.tracker.trackShown(splashAd.price);
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ((SplashAdListener) listener).onDisplayed(splashAd.adKey);
                    }
                    AdEvents.post(3, splashAd, splashAd.eventKey);
                    return;
                }
        }
    }

    /**
     * As with the reward overload, isLoading is cleared and code 2 is posted even for a null ad. A
     * non-null ad goes into loadHolder, where show() later reads it.
     */
    @Override
    public void onLoaded(NativeAd nativeAd) {
        XiaomiAdWrapper wrapper = (XiaomiAdWrapper) adRef.get();
        if (wrapper == null) {
            return;
        }
        wrapper.isLoading = false;
        if (nativeAd != null) {
            wrapper.tracker.trackLoaded();
            wrapper.price = nativeAd.getEcpm();
            wrapper.loaded = true;
            wrapper.loadHolder.value = nativeAd;
            Object listener = listenerHolder.value;
            if (listener != null) {
                ((NativeAdCallback) listener).onAdLoaded(wrapper.adKey);
            }
        }
        AdEvents.post(2, wrapper, wrapper.eventKey);
    }

    /**
     * Splash load path. needsContainer is read before adRef is checked. This overload calls no
     * listener and posts no event; instead it prices the feed ad, configures it with a boolean
     * option that defaults to false, binds it to the splash activity, and starts it with this
     * listener tagged 8.
     */
    @Override
    public void onLoaded(FeedAd feedAd) {
        boolean needsContainer = feedAd.needsContainer();
        XiaomiSplashAd splashAd = (XiaomiSplashAd) adRef.get();
        if (splashAd == null) {
            return;
        }
        if (needsContainer) {
            // When the feed ad asks for a container, it gets the activity's splash_container
            // frame. The lookup assumes that view exists in the current layout.
            feedAd.container = (FrameLayout) splashAd.activity.findViewById(R.id.splash_container);
        }
        splashAd.tracker.trackLoaded();
        splashAd.price = feedAd.getEcpm();
        AdUtils.getConfigManager().configure(feedAd, splashAd.options.opt("", Boolean.FALSE).booleanValue());
        feedAd.activity = splashAd.activity;
        feedAd.initWith(new TaggedHolder(this, 8));
    }

    @Override
    public final void onClicked() {
        // Click path: each branch calls trackClicked, notifies the callback and posts code 4. None
        // of them changes any flag.
        switch (variant) {
            case 0:
                {
                    XiaomiAdWrapper wrapper = (XiaomiAdWrapper) adRef.get();
                    if (wrapper == null) {
                        return;
                    }
                    wrapper.tracker.trackClicked();
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ((NativeAdCallback) listener).onAdClicked(wrapper.adKey);
                    }
                    AdEvents.post(4, wrapper, wrapper.eventKey);
                    return;
                }
            case 1:
                {
                    XiaomiRewardVideoAd rewardAd = (XiaomiRewardVideoAd) adRef.get();
                    if (rewardAd != null) {
                        rewardAd.tracker.trackClicked();
                        Object listener = listenerHolder.value;
                        if (listener != null) {
                            ((RewardVideoAdCallback) listener).onAdClicked(rewardAd.adKey);
                        }
                        AdEvents.post(4, rewardAd, rewardAd.eventKey);
                    }
                    return;
                }
            default:
                {
                    XiaomiSplashAd splashAd = (XiaomiSplashAd) adRef.get();
                    if (splashAd == null) {
                        return;
                    }
                    splashAd.tracker.trackClicked();
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ((SplashAdListener) listener).onAdClicked(splashAd.adKey);
                    }
                    AdEvents.post(4, splashAd, splashAd.eventKey);
                    return;
                }
        }
    }

    @Override
    public final void onClosed() {
        // Close path: each branch notifies the callback's dismiss or close method and posts code
        // 5. None of them calls the tracker.
        switch (variant) {
            case 0:
                {
                    XiaomiAdWrapper wrapper = (XiaomiAdWrapper) adRef.get();
                    if (wrapper == null) {
                        return;
                    }
                    // Clearing isDisplayed is what allows XiaomiAdWrapper.load to run again after
                    // a native ad has been shown.
                    wrapper.isDisplayed = false;
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ((NativeAdCallback) listener).onDismissed(wrapper.adKey);
                    }
                    AdEvents.post(5, wrapper, wrapper.eventKey);
                    return;
                }
            case 1:
                {
                    XiaomiRewardVideoAd rewardAd = (XiaomiRewardVideoAd) adRef.get();
                    if (rewardAd != null) {
                        Object listener = listenerHolder.value;
                        if (listener != null) {
                            ((RewardVideoAdCallback) listener).onAdClosed(rewardAd.adKey);
                        }
                        AdEvents.post(5, rewardAd, rewardAd.eventKey);
                    }
                    return;
                }
            default:
                {
                    XiaomiSplashAd splashAd = (XiaomiSplashAd) adRef.get();
                    if (splashAd == null) {
                        return;
                    }
                    // The splash view is detached from rootView before the dismiss callback runs.
                    splashAd.rootView.removeView(splashAd.splashView);
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ((SplashAdListener) listener).onDismissed(splashAd.adKey);
                    }
                    AdEvents.post(5, splashAd, splashAd.eventKey);
                    return;
                }
        }
    }

    @Override
    public final void onDestroy() {
        // Destroy only records trackDestroyed with the stored price. It calls no listener and
        // posts no event.
        switch (variant) {
            case 0:
                {
                    XiaomiAdWrapper wrapper = (XiaomiAdWrapper) adRef.get();
                    if (wrapper == null) {
                        return;
                    }
                    wrapper.tracker.trackDestroyed(wrapper.price);
                    return;
                }
            case 1:
                {
                    XiaomiBaseAd baseAd = (XiaomiRewardVideoAd) adRef.get();
                    if (baseAd != null) {
                        baseAd.tracker.trackDestroyed(baseAd.price);
                    }
                    return;
                }
            default:
                {
                    XiaomiSplashAd splashAd = (XiaomiSplashAd) adRef.get();
                    if (splashAd == null) {
                        return;
                    }
                    splashAd.tracker.trackDestroyed(splashAd.price);
                    return;
                }
        }
    }

    /**
     * Reward grant: only the callback's onRewarded is called, with nothing tracked or posted. The
     * cast expects adRef to hold a XiaomiRewardVideoAd.
     */
    @Override
    public void onReward() {
        TrackedAd ad = (XiaomiRewardVideoAd) adRef.get();
        if (ad == null) {
            return;
        }
        Object listener = listenerHolder.value;
        if (listener != null) {
            ((RewardVideoAdCallback) listener).onRewarded(ad.adKey);
        }
    }

    /**
     * Native constructor: the callback holder comes from the wrapper's NativeAdConfig, and variant
     * is 0.
     */
    public XiaomiAdListener(XiaomiAdWrapper nativeAd) {
        super(nativeAd, ((NativeAdConfig) nativeAd.config).listenerHolder);
        variant = 0;
    }

    /**
     * Reward constructor: the callback holder comes from RewardVideoAdConfig, and variant is 1.
     */
    public XiaomiAdListener(XiaomiRewardVideoAd rewardAd) {
        super(rewardAd, ((RewardVideoAdConfig) rewardAd.config).listenerHolder);
        variant = 1;
    }
}
