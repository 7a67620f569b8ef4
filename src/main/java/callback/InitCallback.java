/*
 * TaggedHolder.c with tag 16 calls onInitFinished with the Boolean from slot 0.
 */
package callback;

/**
 * The host's callback for the end of the platform init.
 */
public interface InitCallback {

    void onInitFinished(boolean success);
}
