/*
 * Single instance made lazily that records the application and options, then reports success at
 * once through c. The holder must carry tag 16 and an InitCallback, because c with any other tag
 * applies b as a Function.
 */
package platform;

import android.app.Application;

import com.google.gson.internal.TaggedHolder;
import com.leyun.core.tool.MapWrapper;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The platform's init: keeps the application and options, then tells the host's callback.
 */
public final class PlatformManager {

    public static final Lazy<PlatformManager> lazyInstance = LazyKt.lazy(PlatformManager::new);

    public Application application;
    public MapWrapper options;

    public void init(Application application, MapWrapper options, TaggedHolder callback) {
        this.application = application;
        this.options = options;
        callback.c(true);
    }
}
