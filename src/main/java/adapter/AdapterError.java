/*
 * Immutable error value handed to the host's ErrorListener callbacks, built by
 * MiAdLoader.buildXiaomiAdapterError from a code and two messages.
 */
package adapter;

/**
 * An error as the host sees it.
 */
public final class AdapterError {

    public final int code;
    public final String message;
    public final String platformMessage;

    public AdapterError(int code, String message, String platformMessage) {
        this.code = code;
        this.message = message;
        this.platformMessage = platformMessage;
    }
}
