package belvalio;

import jfix.ConidExchangePair;

/**
 * The content of a tab made of windows locked to one contract (conid and exchange), such as
 * click trader, deep book and integrated ticket windows.
 */
public abstract class RestrictedWindowContent extends AbstractContent {

    protected RestrictedWindowContent() {
    }

    /** The contract the windows are locked to; null when none was chosen. */
    public abstract ConidExchangePair getConidExchangePair();

    /** A content locked to a contract holds something to restore. */
    @Override
    public boolean isEmpty() {
        return getConidExchangePair() == null;
    }
}
