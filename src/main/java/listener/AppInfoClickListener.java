/*
 * Click handler bound to one ad and one entry index. On click it asks the ad's bridge object for a
 * page URL and opens it with an ACTION_VIEW intent.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.function.Function;

import ads.ViewAd;

/**
 * Opens the ad's permission (0), privacy (1) or introduction (2) page.
 */
public final class AppInfoClickListener implements View.OnClickListener {

    private static final int[] PAGE_CODES = {-687811232, 1078472839, -2128671947};

    public final Activity activity;
    public final ViewAd ad;
    public final int entry;

    public AppInfoClickListener(Activity activity, ViewAd ad, int entry) {
        this.activity = activity;
        this.ad = ad;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        // entry indexes PAGE_CODES, so only 0 to 2 are valid; any other value throws
        // ArrayIndexOutOfBoundsException on click.
        Object[] args = {PAGE_CODES[entry]};
        String url = (String) ((Function) ad.bridge.b).apply(args);
        // A null answer means there is no page, and the click does nothing.
        if (url != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
