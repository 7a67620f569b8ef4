/*
 * All three fields are final, so the request is fixed when it is made and can be handed to a later
 * step unchanged.
 */
package setup;

import android.app.Application;

import com.leyun.core.tool.MapWrapper;

import callback.InitCallback;

/**
 * What the host gives at start, kept until the SDK is ready.
 */
public final class InitRequest {

    public final Application application;
    public final MapWrapper options;
    public final InitCallback callback;

    public InitRequest(Application application, MapWrapper options, InitCallback callback) {
        this.application = application;
        this.options = options;
        this.callback = callback;
    }
}
