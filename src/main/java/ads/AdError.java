/*
 * Immutable error given to the SDK-side load listeners, which TaggedHolder.e picks by tag. The
 * platform code stays a string, unlike the int code.
 */
package ads;

/**
 * An error from the ad SDK: an Integer code and three strings, as the SDK sends them.
 */
public final class AdError {

    public final int code;
    public final String message;
    public final String platformCode;
    public final String platformMessage;

    public AdError(int code, String message, String platformCode, String platformMessage) {
        this.code = code;
        this.message = message;
        this.platformCode = platformCode;
        this.platformMessage = platformMessage;
    }
}
