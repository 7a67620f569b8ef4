/*
 * Single instance made lazily. report joins the event and its values with single spaces, stores
 * the line and logs it: report("event", 2, "reward-1", k) stores "event 2 reward-1" followed by k.
 * A null value prints as "null".
 */
package report;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Where the adapter's ad events and tracking end: each report is kept and logged.
 */
public final class ReportManager {

    public static final Lazy<ReportManager> lazyInstance = LazyKt.lazy(ReportManager::new);

    /**
     * CopyOnWriteArrayList lets readers iterate the reports while other threads add to them.
     */
    public final List<String> reports = new CopyOnWriteArrayList<>();

    public void report(String event, Object... values) {
        StringBuilder line = new StringBuilder(event);
        for (Object value : values) {
            line.append(' ').append(value);
        }
        reports.add(line.toString());
        Log.i("ReportManager", line.toString());
    }
}
