/*
 * Turns each ad event into a report line tagged "event", carrying the event number, the ad's
 * placement id and the event key, through the shared report manager.
 */
package adapter;

import app.ads.util.AdUtils;

import core.AdUnit;

/**
 * Posts an ad's event (1 error, 2 loaded, 3 shown, 4 clicked, 5 closed) to the report manager.
 */
public final class AdEvents {

    private AdEvents() {}

    public static void post(int event, AdUnit ad, String eventKey) {
        AdUtils.getReportManager().report("event", event, ad.getPlacementId(), eventKey);
    }
}
