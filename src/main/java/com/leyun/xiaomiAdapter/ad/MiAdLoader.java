/*
 * Factory for the AdapterError values given to the host's error callbacks.
 */
package com.leyun.xiaomiAdapter.ad;

import adapter.AdapterError;

public final class MiAdLoader {

    private MiAdLoader() {}

    public static AdapterError buildXiaomiAdapterError(int code, String message, String platformMessage) {
        return new AdapterError(code, message, platformMessage);
    }
}
