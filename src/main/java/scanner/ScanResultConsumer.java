package scanner;

import java.util.List;

/**
 * Takes the results of a scan: the scan's start, each ranked contract's response, its end,
 * cancel and reset, and the listeners kept per contract.
 */
public interface ScanResultConsumer extends ScanView {
    ScanResultListener getResultListener(Contract contract);

    void addResultListener(ScanResultListener listener);

    void onStart();

    List getResults();

    void onEnd();

    void onCancel();

    boolean isPaused();

    void onReset();

    void onResponse(Contract contract, ScanResponse response);
}
