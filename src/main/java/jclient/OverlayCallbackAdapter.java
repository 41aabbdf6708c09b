package jclient;

import java.util.Collections;
import java.util.List;

/**
 * The rapid order panel as owner of its overlay: the overlay shows while the typed contract is
 * still looked up (no entries yet); closed, the panel's buttons are brought up to date.
 */
class OverlayCallbackAdapter implements veldaren.overlay.OverlayCallback {
  final RapidOrderPanel panel;

  OverlayCallbackAdapter(RapidOrderPanel panel) {
    this.panel = panel;
  }

  public List<?> getEntries() {
    return Collections.emptyList();
  }

  public void onClosed() {
    RapidOrderPanel.refreshButtonStatesOf(panel);
  }
}
