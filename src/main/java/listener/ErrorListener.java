/*
 * Error callback shared by the host's ad callbacks, naming the ad by adKey.
 */
package listener;

import adapter.AdapterError;

public interface ErrorListener {

    void onError(String adKey, AdapterError error);
}
