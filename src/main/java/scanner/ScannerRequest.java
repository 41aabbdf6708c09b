package scanner;

import belvalio.ScannerContent;

import trader.common.DisplayException;

/**
 * The scan of a page that is not a scanner tab (such as the optimizer's invest-cash list): started
 * once, subscribed again on refresh, its results handed to the page's view.
 */
public class ScannerRequest extends ScannerPageModel {

    public ScannerRequest(ScannerContent content, ScannerPage page) {
        super(content, page);
    }

    /** Registers with the scanner manager and subscribes the scan. */
    public void start() {
        init();
        resubmit();
    }

    /** The content the scan is asked with; null before start. */
    public ScannerContent getRequestContent() {
        return isInitialized() ? getCurrentContent() : null;
    }

    /**
     * Asks the scan again: the running one is cancelled and the current content subscribed, once
     * the scanner parameters (their location tree) are in; until then onParameters asks it.
     */
    public void resubmit() {
        cancel();
        if (getScanParameters() == null || getScanParameters().getLocationTree() == null)
            return;
        try {
            createSubscription();
        } catch (DisplayException e) {
            setStatus(e.getMessage());
        }
    }

    @Override
    public void onParameters(ScanParameterResponse response) {
        super.onParameters(response);
        resubmit();
    }
}
