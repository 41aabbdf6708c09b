/*
 * Runnable that, when run, adds to the stored contract a new RatioSessionStarter built from the
 * same manager, contract and callback.
 */
package feature.company.ratios;

import jclient.Contract2;

class SubscribeTask implements Runnable {
    final Contract2 feed;
    final RatioCallback callback;
    final RatioManager owner;

    SubscribeTask(RatioManager _owner, Contract2 _feed, RatioCallback _callback) {
        owner = _owner;
        feed = _feed;
        callback = _callback;
    }

    public void run() {
        feed.addHandler(new RatioSessionStarter(owner, feed, callback));
    }
}
