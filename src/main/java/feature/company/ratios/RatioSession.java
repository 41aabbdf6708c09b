/*
 * Waits for one instrument's fundamental ratios. Construction registers the session as a listener
 * on the quote contract's registry and subscribes it to the fundamentals generic tick. Whichever
 * of onText or onRatios is called first detaches the session and then reports to the callback with
 * the displayed contract. onRatios also stores the set on both the quote contract and the
 * displayed contract. Exceptions thrown by the callback are logged instead of being propagated to
 * the caller.
 */
package feature.company.ratios;

import torlerel.TorleRelTags;

import jclient.ObserverRegistry;
import jclient.Observer;
import jclient.Contract2;
import jclient.SessionListener;
import jclient.TradingClient;

import jutils.Log;

/**
 * Attend les ratios fondamentaux d'un instrument et les transmet au callback.
 */
class RatioSession implements SessionListener, Observer {
    private final RatioCallback callback;
    private final Contract2 feed;
    private final Contract2 quoteFeed;
    private final long createdAt;
    final RatioManager owner;

    public long getCreatedAt() {
        return createdAt;
    }

    public int getFeedSize() {
        return quoteFeed.feedSize();
    }

    public RatioSession(RatioManager _owner, Contract2 _feed, Contract2 _quoteProvider,
                        RatioCallback _callback) {
        super();
        owner = _owner;
        feed = _feed;
        quoteFeed = _quoteProvider;
        callback = _callback;
        // Creation time in epoch milliseconds, exposed through getCreatedAt.
        createdAt = System.currentTimeMillis();
        quoteFeed.registry().addListener(this, 4);
        quoteFeed.genericTicks().subscribe(TorleRelTags.FUNDAMENTALS, this);
    }

    /**
     * Provoque le refresh du ratio.
     */
    public void refresh() {
        TradingClient.getInstance().subscriptions().update(quoteFeed);
        TradingClient.getInstance().subscriptions().refresh(quoteFeed);
    }


    /**
     * Reception d'un texte a la place des ratios
     *
     * @param text ratios
     */
    public void onText(String text) {
        // Detaching before the callback means the listener and tick subscription are removed even
        // if the callback throws.
        detach();
        try {
            callback.onText(feed, text);
        }
        catch (Exception e) {
            Log.err(e);
        }
    }

    /**
     * Les ratios arrivent
     *
     * @param ratios les ratios
     */
    public void onRatios(RatioSet ratios) {
        // Same order as onText: detach first, then store the ratios and call back.
        detach();

        quoteFeed.fundamentals().setRatios(ratios);
        feed.fundamentals().setRatios(ratios);

        try {
            callback.onRatios(feed, ratios);
        }
        catch (Exception e) {
            Log.err(e);
        }
    }

    private void detach() {
        quoteFeed.registry().removeListener(this);
        quoteFeed.genericTicks().unsubscribe(TorleRelTags.FUNDAMENTALS, this);
        // Removing the fundamentals subscription changes what the quote contract needs, so the
        // client subscriptions are updated and refreshed for it.
        refresh();
    }

    public void onUpdate(ObserverRegistry source) {
        // rien du tout
    }
}
