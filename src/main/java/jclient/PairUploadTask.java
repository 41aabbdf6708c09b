/*
 * Runnable that, when run, sends one exchange pair's security definitions as a single batch
 * through the given uploader, passing along the exchange key and callback.
 */
package jclient;

import jfix.ArConidExchangePair;

class PairUploadTask implements Runnable {
    final ArConidExchangePair pair;
    final String exchangeKey;
    final SecDefProcessor callback;
    final SecDefRequestProcessor uploader;

    PairUploadTask(SecDefRequestProcessor uploader, ArConidExchangePair pair, String exchKey, SecDefProcessor cb)
    {
        this.uploader = uploader;
        this.pair = pair;
        this.exchangeKey = exchKey;
        this.callback = cb;
    }

    public void run()
    {
        // The range starts at 0 and ends at pair.size(), so the whole pair goes in one call.
        this.uploader.sendBatchSecDef(
            this.pair,
            0,
            this.pair.size(),
            this.exchangeKey,
            this.callback,
            true
        );
    }
}
