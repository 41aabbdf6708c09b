package feature.blotter;

/**
 * Told how the workflow of an order (its checks and submission) ended: success, error or abort.
 * An inactive callback's workflow stops early.
 */
public interface WorkflowCallback {
    boolean isInactive();

    void onSuccess();

    void onError();

    void onAbort();
}
