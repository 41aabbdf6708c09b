package com.ib.nia.omed.util;

import com.ib.jolt.ref.time.Expiry;

/**
 * Told what the expiry cell editor got: a valid expiry for a row, or that a new blank entry was
 * cancelled.
 */
public interface ExpiryHandler {
    void expiryEntered(int row, Expiry expiry);

    void entryCanceled(int row);
}
