/*
 * Rebuilds the filter bar's submitter combo box from the destination directory each time a model
 * is delivered or a destination changes. The rebuild runs later on the Swing event thread, and a
 * route whose destination is the same object as the one selected before is selected again.
 */
package feature.blotter;

import java.util.List;

import javax.swing.SwingUtilities;

import feature.destination.Destination;
import feature.destination.DestinationEvent;
import feature.destination.DestinationListener;
import feature.destination.DestinationModel;
import feature.destination.DestinationRoute;

import jclient.TradingClient;

/**
 * Keeps the submitter choices of the filter bar (trailing mode) in step with the destination
 * directory: one route per destination, the selection kept.
 */
class DestinationChangeListener extends DestinationListener {
  final BlotterPanel panel;

  DestinationChangeListener(BlotterPanel panel) {
    this.panel = panel;
  }

  @Override
  public boolean isRequired() {
    return false;
  }

  @Override
  public boolean isExclusive() {
    return false;
  }

  @Override
  public void onDestinations(final DestinationModel model) {
    // A null model leaves the combo as it is instead of emptying it.
    if (model == null)
      return;
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        fill(model.getDestinations());
      }
    });
  }

  @Override
  public void destinationChanged(DestinationEvent event) {
    // A change event is answered by fetching the directory's current model and rebuilding the
    // whole list.
    onDestinations(TradingClient.getInstance().getFeatures().getDestinationService().getDirectory().getModel());
  }

  private void fill(List destinations) {
    SubmitterComboBox combo = BlotterPanel.submitterFieldOf(panel);
    DestinationRoute selected = combo.getSelectedRoute();
    combo.removeAllItems();
    DestinationRoute keep = null;
    for (int i = 0; i < destinations.size(); i++) {
      Destination d = (Destination) destinations.get(i);
      DestinationRoute route = new DestinationRoute(d.getName(), d);
      combo.addItem(route);
      // Matching is by identity: if the directory hands out new Destination objects, the old
      // selection is not found, keep stays null and the combo ends with nothing selected.
      if (selected != null && d == selected.getDestination())
        keep = route;
    }
    combo.setSelectedItem(keep);
  }
}
