package jclient;

import javax.swing.SwingUtilities;

/**
 * Runs when the bid/ask timer expires: the panel's bid, ask and last labels are redrawn on the
 * event thread.
 */
class BidAskTimerTask implements Runnable {
  final RapidOrderPanel panel;

  BidAskTimerTask(RapidOrderPanel panel) {
    this.panel = panel;
  }

  public void run() {
    SwingUtilities.invokeLater(new PositionLabelUpdater(panel));
  }
}
