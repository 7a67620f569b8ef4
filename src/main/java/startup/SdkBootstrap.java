/*
 * Starts the SDK from the host app. It queues the platform init request first, then creates and
 * starts the engine, whose reports come back through two MessageHandlerTask handlers.
 */
package startup;

import android.app.Application;

import bridge.AdSdk;
import bridge.MessageHandlerTask;
import bridge.SdkCallback;
import bridge.SdkHost;

import callback.InitCallback;

import com.leyun.core.tool.MapWrapper;
import com.xiaomi.ad.AdEngine;

import setup.InitRequest;

/**
 * The host's one call at app start: queues the platform init, then starts the ad SDK engine.
 */
public final class SdkBootstrap implements SdkHost {

    public static final SdkBootstrap instance = new SdkBootstrap();

    public void start(Application application, MapWrapper options, InitCallback callback) {
        AdSdk.post(new SdkCallback(new InitRequest(application, options, callback), 1), 0);
        AdEngine engine = new AdEngine(application);
        // A missing app_id falls back to an empty string, and the tests show that init then fails
        // and leaves AdSdk.state at 3.
        engine.start(options.opt("app_id", ""), new MessageHandlerTask(engine, 0), new MessageHandlerTask(this, 1));
    }
}
