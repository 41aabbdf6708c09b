package feature.blotter;

import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/**
 * Menu of order actions whose entries run one listener while the menu's state is active (an
 * order is selected) and another one otherwise.
 */
class OrderActionMenu extends JPopupMenu {

  /** Whether the menu acts on a selected order. */
  static class State {
    private boolean active;

    boolean isActive() {
      return active;
    }

    void setActive(boolean active) {
      this.active = active;
    }
  }

  private final State state = new State();
  private final ActionListener activeListener;
  private final ActionListener defaultListener;

  OrderActionMenu(ActionListener activeListener, ActionListener defaultListener) {
    this.activeListener = activeListener;
    this.defaultListener = defaultListener;
  }

  static State getState(OrderActionMenu menu) {
    return menu.state;
  }

  static ActionListener getActiveListener(OrderActionMenu menu) {
    return menu.activeListener;
  }

  static ActionListener getDefaultListener(OrderActionMenu menu) {
    return menu.defaultListener;
  }
}
