package jclient;

/**
 * The rapid order panel's part in the recovery after a restart.
 */
class PanelDisasterListener implements feature.disaster.DisasterListener {
  final RapidOrderPanel panel;

  PanelDisasterListener(RapidOrderPanel panel) {
    this.panel = panel;
  }
}
