/*
 * MiUserCenter.handleExit calls onExit for a confirmed exit and onCancel for any other answer.
 */
package callback;

/**
 * The host's answer to the exit prompt.
 */
public interface ExitCallback {

    void onExit();

    void onCancel();
}
