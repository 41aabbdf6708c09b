package feature.configure.panels.custom.driver_panels;

import feature.ui.RowBuilder;
import feature.ui.RowHost;

/**
 * RowHost that toggles the row panel visibility from selector presence.
 */
class RowVisibilityHandler implements RowHost {

 final TickerRowSettingsPanel owner;

 RowVisibilityHandler(TickerRowSettingsPanel owner) {
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 public boolean isEnabled() {
  // Always enabled.
  return true;
 }

 /** {@inheritDoc} */
 @Override
 public void populate(RowBuilder builder) {
  // Adds the same rowPanel instance that setPanelVisible later shows or hides when the selector
  // changes.
  builder.add(TickerRowSettingsPanel.getRowPanel(owner));
 }

 /** {@inheritDoc} */
 @Override
 public void setPanelVisible(boolean visible) {
  // Toggle visibility with the selector state.
  TickerRowSettingsPanel.getRowPanel(owner).setVisible(visible);
 }

}
