package ixnorel;

import jclient.FixOrder;

/**
 * The API server's handler of EFP orders and of indicator changes.
 */
public class EfpIndicatorHandler {
    private static final EfpIndicatorHandler INSTANCE = new EfpIndicatorHandler();

    private int refreshCount;

    public static EfpIndicatorHandler getInstance() {
        return INSTANCE;
    }

    /** An indicator changed: the view is refreshed. */
    public synchronized void refresh() {
        refreshCount++;
    }

    public synchronized int getRefreshCount() {
        return refreshCount;
    }

    /** The EFP of the order is ready: the client is told. */
    public void handleEfp(FixOrder order, ClientSession session) {
        if (session != null) {
            session.log("EFP ready for " + order, 4);
        }
    }
}
