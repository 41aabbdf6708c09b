/*
 * FeedObserver that RatioSubscriber registers on its contract, holding only a back reference.
 */
package feature.company.ratios;

import jclient.FeedObserver;

class SourceAdapter implements FeedObserver {
    final RatioSubscriber subscriber;

    SourceAdapter(RatioSubscriber _subscriber) {
        subscriber = _subscriber;
    }
}
