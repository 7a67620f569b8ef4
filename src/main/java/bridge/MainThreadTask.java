/*
 * Unit of work carried in a Message's obj and run by MainThread.handler.
 */
package bridge;

/**
 * A task that MainThread.handler runs on the main thread.
 */
public interface MainThreadTask {

    void run();
}
