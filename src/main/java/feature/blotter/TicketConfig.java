package feature.blotter;

import java.awt.event.MouseEvent;
import java.util.function.Predicate;

import jclient.FixOrder;

/**
 * Saved settings of one tickets panel: whether it shows the order history, keeps filled tickets,
 * the profile whose destinations it shows, the filter its orders pass and the handler of clicks.
 */
public class TicketConfig extends BlotterConfig implements BlotterView.Preferences {

  /** What a click in the tickets table does. */
  public interface ActionHandler {
    void onCancelClicked(TicketsPanel panel);

    void onMouseClicked(TicketsPanel panel, MouseEvent e);
  }

  private boolean history = true;
  private boolean keepTickets;
  private String profile = "";
  private transient Predicate<FixOrder> filter;
  private transient ActionHandler actionHandler;

  public boolean showsHistory() {
    return history;
  }

  public void setShowsHistory(boolean history) {
    this.history = history;
  }

  public boolean keepsTickets() {
    return keepTickets;
  }

  public void setKeepsTickets(boolean keepTickets) {
    this.keepTickets = keepTickets;
  }

  public String getProfile() {
    return profile;
  }

  public void setProfile(String profile) {
    this.profile = profile;
  }

  public void setFilter(Predicate<FixOrder> filter) {
    this.filter = filter;
  }

  /** An order is shown when no filter is set or the filter accepts it. */
  public boolean accepts(FixOrder order) {
    return order != null && (filter == null || filter.test(order));
  }

  public ActionHandler getActionHandler() {
    return actionHandler;
  }

  public void setActionHandler(ActionHandler actionHandler) {
    this.actionHandler = actionHandler;
  }
}
