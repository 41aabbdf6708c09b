package feature.company.ratios;

import jclient.Contract2;

import trader.common.data.FieldCallback;

/**
 * Handler added to a contract by SubscribeTask: once the contract that quotes the fundamentals
 * is known, starts the session that waits for the ratios.
 */
class RatioSessionStarter implements FieldCallback {
    final RatioManager owner;
    final Contract2 feed;
    final RatioCallback callback;

    RatioSessionStarter(RatioManager _owner, Contract2 _feed, RatioCallback _callback) {
        owner = _owner;
        feed = _feed;
        callback = _callback;
    }

    public void onContract(Contract2 quoteProvider) {
        owner.startSession(feed, quoteProvider, callback);
    }
}
