/*
 * InitListener with two behaviours selected by kind. Kind 0 carries a String and, once init
 * succeeds, issues one engine command with it. Any other kind carries an InitRequest. On success
 * it passes the request's application and options, plus a holder wrapping its callback, to the
 * platform manager's init. On failure it reports false straight to the callback.
 */
package bridge;

import android.app.Application;

import app.ads.util.AdUtils;

import com.google.gson.internal.TaggedHolder;
import com.leyun.core.tool.MapWrapper;

import callback.InitCallback;
import platform.PlatformManager;
import setup.InitRequest;

public final class SdkCallback implements InitListener {

    public final int kind;
    public final Object payload;

    public SdkCallback(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onInitResult(boolean success) {
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 makes its call only once the SDK is ready; AdSdk.call throws otherwise.
                    if (success) {
                        AdSdk.call(-98736507, (String) this.payload);
                    }
                    return;
                }
            default:
                {
                    // For a non-zero kind the payload must be an InitRequest; its application,
                    // callback and options fields are each cast to their expected types where they
                    // are used.
                    InitRequest req = (InitRequest) this.payload;
                    // On a failed init the user's InitCallback is told false.
                    if (success) {
                        Application application = (Application) req.application;
                        PlatformManager adBridge = AdUtils.getPlatformManager();
                        // The callback is wrapped with tag 16 before it goes to init, so in the
                        // success branch it is reached only through that holder.
                        TaggedHolder userCallback = new TaggedHolder(req.callback, 16);
                        adBridge.init(application, (MapWrapper) req.options, userCallback);
                        return;
                    }
                    ((InitCallback) req.callback).onInitFinished(false);
                    return;
                }
        }
    }
}
