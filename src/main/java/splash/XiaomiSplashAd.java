/*
 * Splash ad whose visibility is tracked by its own container view: isDisplayed is true only while
 * splashView has a parent. Its config is a bare Holder with the host's listener, which is also
 * passed to XiaomiAdListener along with the ad. Calling load again adds another container, and
 * splashView keeps only the newest.
 */
package splash;

import ad.adapter.XiaomiAdListener;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import api.AdApi;

import base.XiaomiBaseAd;

import com.google.gson.internal.TaggedHolder;
import com.leyun.core.R;
import com.leyun.core.tool.MapWrapper;

import core.AdHost;

import util.Holder;

/**
 * A splash ad: load adds the splash container over the activity's content and loads a feed ad,
 * which shows itself in that container as soon as it arrives.
 */
public final class XiaomiSplashAd extends XiaomiBaseAd implements AdApi {
    public ViewGroup rootView;
    public FrameLayout splashView;

    public XiaomiSplashAd(Activity activity, MapWrapper mapWrapper, AdHost host) {
        super(activity, mapWrapper, host, Holder.empty());
    }

    /**
     * Holds the host's SplashAdListener.
     */
    @Override
    public final Holder getConfig() {
        return (Holder) config;
    }

    @Override
    public final boolean isDisplayed() {
        // Detaching the container from its parent turns this false.
        return splashView != null && splashView.getParent() != null;
    }

    /**
     * A splash ad shows itself once loaded.
     */
    @Override
    public final void show() {}

    @Override
    public final boolean isReady() {
        // Always false, so a host that checks isReady before show never calls show, which does
        // nothing anyway.
        return false;
    }

    @Override
    public final void load() {
        rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        splashView = new FrameLayout(activity);
        splashView.setId(R.id.splash_container);
        // MATCH_PARENT in both directions makes the container cover the content. Since it is added
        // last, it draws above the existing views.
        rootView.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        request(-39458678, new TaggedHolder(new XiaomiAdListener(this, getConfig()), 7));
    }
}
