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

import com.leyun.core.R;
import com.leyun.xiaomiAdapter.ad.MiAdLoader;

import config.ConfigManager;
import config.NativeAdConfig;
import config.RewardVideoAdConfig;

import core.AdUnit;
import core.TrackedAd;

import java.lang.ref.Reference;

import listener.ErrorListener;
import listener.SplashAdListener;
import listener.WeakAdListener;

import reward.XiaomiRewardVideoAd;

import splash.XiaomiSplashAd;

import tasks.DispatchTask;

import util.Holder;

public final class XiaomiAdListener extends WeakAdListener implements NativeAdListener, BannerAdListener, RewardedVideoAdListener, RewardAdListener, FeedAdListener, FeedViewListener {
    // Which ad this listener serves: 0 native, 1 rewarded video, otherwise splash.
    public final int variant;

    public XiaomiAdListener(AdUnit adUnit, Holder holder) {
        super(adUnit, holder);
        variant = 2;
    }

    @Override
    public final void onError(AdError error) {
        switch (variant) {
            case 0:
                {
                    Reference ref = adRef;
                    ((XiaomiAdWrapper) ref.get()).tracker.trackError(error);
                    ((XiaomiAdWrapper) ref.get()).isLoading = false;
                    ((XiaomiAdWrapper) ref.get()).loaded = false;
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ErrorListener errorListener = (NativeAdCallback) listener;
                        String message = error.message;
                        AdapterError adapterError = MiAdLoader.buildXiaomiAdapterError(error.code, message, message);
                        errorListener.onError(((XiaomiAdWrapper) adRef.get()).adKey, adapterError);
                    }
                    AdEvents.post(1, (AdUnit) ref.get(), ((XiaomiAdWrapper) ref.get()).eventKey);
                    return;
                }
            case 1:
                {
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
                    Reference ref = adRef;
                    ((XiaomiSplashAd) ref.get()).tracker.trackError(error);
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ErrorListener errorListener = (SplashAdListener) listener;
                        String message = error.message;
                        AdapterError adapterError = MiAdLoader.buildXiaomiAdapterError(error.code, message, message);
                        errorListener.onError(((XiaomiSplashAd) adRef.get()).adKey, adapterError);
                    }
                    AdEvents.post(1, (AdUnit) ref.get(), ((XiaomiSplashAd) ref.get()).eventKey);
                    return;
                }
        }
    }

    @Override
    public final void onLoadError(AdError error) {
        switch (variant) {
            case 0:
                {
                    Reference ref = adRef;
                    ((XiaomiAdWrapper) ref.get()).tracker.trackLoadFailed(error);
                    ((XiaomiAdWrapper) ref.get()).isLoading = false;
                    ((XiaomiAdWrapper) ref.get()).loaded = false;
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ErrorListener errorListener = (NativeAdCallback) listener;
                        String message = error.message;
                        AdapterError adapterError = MiAdLoader.buildXiaomiAdapterError(error.code, message, message);
                        errorListener.onError(((XiaomiAdWrapper) adRef.get()).adKey, adapterError);
                    }
                    AdEvents.post(1, (AdUnit) ref.get(), ((XiaomiAdWrapper) ref.get()).eventKey);
                    return;
                }
            case 1:
                {
                    XiaomiRewardVideoAd rewardAd = (XiaomiRewardVideoAd) adRef.get();
                    if (rewardAd != null) {
                        rewardAd.tracker.trackLoadFailed(error);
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
                    Reference ref = adRef;
                    ((XiaomiSplashAd) ref.get()).tracker.trackLoadFailed(error);
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ErrorListener errorListener = (SplashAdListener) listener;
                        String message = error.message;
                        AdapterError adapterError = MiAdLoader.buildXiaomiAdapterError(error.code, message, message);
                        errorListener.onError(((XiaomiSplashAd) adRef.get()).adKey, adapterError);
                    }
                    AdEvents.post(1, (AdUnit) ref.get(), ((XiaomiSplashAd) ref.get()).eventKey);
                    return;
                }
        }
    }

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
        switch (variant) {
            case 0:
                {
                    Reference ref = adRef;
                    ((XiaomiAdWrapper) ref.get()).tracker.trackShown(((XiaomiAdWrapper) ref.get()).price);
                    ((XiaomiAdWrapper) ref.get()).isDisplayed = true;
                    ((XiaomiAdWrapper) ref.get()).loaded = false;
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ((NativeAdCallback) listener).onDisplayed(((XiaomiAdWrapper) adRef.get()).adKey);
                    }
                    AdEvents.post(3, (AdUnit) ref.get(), ((XiaomiAdWrapper) ref.get()).eventKey);
                    return;
                }
            case 1:
                {
                    XiaomiRewardVideoAd rewardAd = (XiaomiRewardVideoAd) adRef.get();
                    if (rewardAd != null) {
                        rewardAd.tracker.trackShown(rewardAd.price);
                        rewardAd.loaded = false;
                        DispatchTask task = new DispatchTask(rewardAd, 14);
                        listenerHolder.ifPresent(task);
                        AdEvents.post(3, rewardAd, rewardAd.eventKey);
                    }
                    return;
                }
            default:
                {
                    Reference ref = adRef;
                    ((XiaomiSplashAd) ref.get()).tracker.trackShown(((XiaomiSplashAd) ref.get()).price);
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ((SplashAdListener) listener).onDisplayed(((XiaomiSplashAd) ref.get()).adKey);
                    }
                    AdEvents.post(3, (AdUnit) ref.get(), ((XiaomiSplashAd) ref.get()).eventKey);
                    return;
                }
        }
    }

    @Override
    public void onLoaded(NativeAd nativeAd) {
        Reference ref = adRef;
        ((XiaomiAdWrapper) ref.get()).isLoading = false;
        if (nativeAd != null) {
            ((XiaomiAdWrapper) ref.get()).tracker.trackLoaded();
            ((XiaomiAdWrapper) ref.get()).price = nativeAd.getEcpm();
            ((XiaomiAdWrapper) ref.get()).loaded = true;
            ((XiaomiAdWrapper) ref.get()).loadHolder.value = nativeAd;
            Object listener = listenerHolder.value;
            if (listener != null) {
                ((NativeAdCallback) listener).onAdLoaded(((XiaomiAdWrapper) adRef.get()).adKey);
            }
        }
        AdEvents.post(2, (AdUnit) ref.get(), ((XiaomiAdWrapper) ref.get()).eventKey);
    }

    @Override
    public void onLoaded(FeedAd feedAd) {
        boolean needsContainer = feedAd.needsContainer();
        Reference ref = adRef;
        if (needsContainer) {
            feedAd.container = (FrameLayout) ((XiaomiSplashAd) ref.get()).activity.findViewById(R.id.splash_container);
        }
        ((XiaomiSplashAd) ref.get()).tracker.trackLoaded();
        ((XiaomiSplashAd) ref.get()).price = feedAd.getEcpm();
        Object shared = ConfigManager.lazyInstance;
        AdUtils.getConfigManager().configure(feedAd, ((XiaomiSplashAd) ref.get()).options.opt("", Boolean.FALSE).booleanValue());
        feedAd.activity = ((XiaomiSplashAd) ref.get()).activity;
        feedAd.initWith(new com.google.gson.internal.e(this, 8));
    }

    @Override
    public final void onClicked() {
        switch (variant) {
            case 0:
                {
                    Reference ref = adRef;
                    ((XiaomiAdWrapper) ref.get()).tracker.trackClicked();
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ((NativeAdCallback) listener).onAdClicked(((XiaomiAdWrapper) adRef.get()).adKey);
                    }
                    AdEvents.post(4, (AdUnit) ref.get(), ((XiaomiAdWrapper) ref.get()).eventKey);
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
                    Reference ref = adRef;
                    ((XiaomiSplashAd) ref.get()).tracker.trackClicked();
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ((SplashAdListener) listener).onAdClicked(((XiaomiSplashAd) adRef.get()).adKey);
                    }
                    AdEvents.post(4, (AdUnit) ref.get(), ((XiaomiSplashAd) ref.get()).eventKey);
                    return;
                }
        }
    }

    @Override
    public final void onClosed() {
        switch (variant) {
            case 0:
                {
                    Reference ref = adRef;
                    ((XiaomiAdWrapper) ref.get()).isDisplayed = false;
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ((NativeAdCallback) listener).onDismissed(((XiaomiAdWrapper) adRef.get()).adKey);
                    }
                    AdEvents.post(5, (AdUnit) ref.get(), ((XiaomiAdWrapper) ref.get()).eventKey);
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
                    Reference ref = adRef;
                    ((XiaomiSplashAd) ref.get()).rootView.removeView(((XiaomiSplashAd) ref.get()).splashView);
                    Object listener = listenerHolder.value;
                    if (listener != null) {
                        ((SplashAdListener) listener).onDismissed(((XiaomiSplashAd) ref.get()).adKey);
                    }
                    AdEvents.post(5, (AdUnit) ref.get(), ((XiaomiSplashAd) ref.get()).eventKey);
                    return;
                }
        }
    }

    @Override
    public final void onDestroy() {
        switch (variant) {
            case 0:
                {
                    Reference ref = adRef;
                    ((XiaomiAdWrapper) ref.get()).tracker.trackDestroyed(((XiaomiAdWrapper) ref.get()).price);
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
                    Reference ref = adRef;
                    ((XiaomiSplashAd) ref.get()).tracker.trackDestroyed(((XiaomiSplashAd) ref.get()).price);
                    return;
                }
        }
    }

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

    public XiaomiAdListener(XiaomiAdWrapper nativeAd) {
        super(nativeAd, ((NativeAdConfig) nativeAd.config).listenerHolder);
        variant = 0;
    }

    public XiaomiAdListener(XiaomiRewardVideoAd rewardAd) {
        super(rewardAd, ((RewardVideoAdConfig) rewardAd.config).listenerHolder);
        variant = 1;
    }
}
