/*
 * Test helpers for the ad SDK: start boots it through SdkBootstrap with a fixed app id and returns
 * the engine that AdSdk then holds. values builds maps from key-value pairs, and recorder logs
 * listener calls into a list.
 */
package testing;

import ads.AdError;

import android.app.Activity;

import bridge.AdSdk;

import com.leyun.core.tool.MapWrapper;
import com.xiaomi.ad.AdEngine;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import startup.SdkBootstrap;

/** Starts the SDK as the host does; reset clears what an earlier test left in AdSdk. */
public final class TestSdk {

    public static void reset() {
        AdSdk.state = 0;
        AdSdk.engine = null;
        AdSdk.pending.clear();
    }

    public static AdEngine start(Activity activity) {
        // The init callback is ignored, and null comes back if start left no engine in AdSdk.
        SdkBootstrap.instance.start(activity.getApplication(), new MapWrapper(values("app_id", "test-app")), success -> {});
        return (AdEngine) AdSdk.engine;
    }

    public static Map<String, Object> values(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key and value: an odd count throws on the missing value, a
        // non-String key fails its cast, and a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A listener of the given interface that logs each call as "method" or "method:arg" (an error by its code). */
    public static <T> T recorder(Class<T> type, List<String> log) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Object's own methods are not logged: equals compares identity, hashCode uses the
            // identity hash, and toString, the remaining one a proxy routes here, gives the
            // interface's simple name.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return type.getSimpleName();
                }
            }
            // Only the first argument is shown, so a call m(true) logs m:true, and a call with no
            // argument or a null one logs just m.
            Object arg = args == null ? null : args[0];
            Object shown = arg instanceof AdError ? ((AdError) arg).code
                    : arg instanceof Boolean || arg instanceof String ? arg : arg == null ? null : arg.getClass().getSimpleName();
            log.add(shown == null ? method.getName() : method.getName() + ":" + shown);
            return null;
        }));
    }
}
