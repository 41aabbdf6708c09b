package veldaren.overlay;

import java.util.List;

/**
 * The owner of an overlay: gives the entries it lists and hears when it closes without a choice.
 */
public interface OverlayCallback {
    /** The entries to pick from; empty while there are none yet. */
    List<?> getEntries();

    void onClosed();
}
