/*
 * Stacks the ticker row options above a container of header, toolbar, row and footer panels,
 * adding parts according to host features. onShow loads the header and row panels and refreshes
 * the toolbar, while onHide saves the header, clears the toolbar and unloads the row panel, so
 * each show is meant to pair with a hide. The header, toolbar and row panels are created with the
 * instance even when they are never added.
 */
package feature.configure.panels.custom.driver_panels;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import feature.configure.ConfigureException;
import feature.configure.panels.custom.TickerFooterPanel;
import feature.configure.panels.custom.TickerHeaderPanel;
import feature.configure.panels.custom.TickerRowPanel;
import feature.configure.panels.custom.TickerToolbarPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.OptionPanel;
import feature.selector.SelectorIds;
import feature.ui.OptionalRowsToggle;
import trader.common.ComponentFactory;

/**
 * Configuration panel for ticker row settings.
 */
public class TickerRowSettingsPanel extends ConfigPanel {

 /** header options panel. */
 private final TickerHeaderPanel headerPanel = new TickerHeaderPanel();
 /** toolbar options panel. */
 private final TickerToolbarPanel toolbarPanel = new TickerToolbarPanel();
 /** row options panel. */
 private final TickerRowPanel rowPanel = new TickerRowPanel();
 /** footer options panel. */
 private TickerFooterPanel footerPanel;
 /** selectable column. */
 private OptionalRowsToggle countColumn;

 /**
  * Set up the configuration panel.
  */
 public TickerRowSettingsPanel() {
  super();

  OptionPanel rowSettings = new TickerRowOptionsPanel();
  rowSettings.setBorder(ComponentFactory.createTitledBorder("Ticker_Row_Settings"));
  setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  addSetting(rowSettings);

  JPanel container = ComponentFactory.createPanel(3);
  container.add(headerPanel);
  // The toolbar joins the container only when a ticker header exists. With BuildFlags.DISABLED
  // set, neither the spacer nor the toolbar is added.
  if (!BuildFlags.DISABLED) {
   if (ConfigPanel.current().hasTickerHeader()) {
    container.add(ComponentFactory.createSpacer());
    container.add(toolbarPanel);
   }
   add(ComponentFactory.createSpacer());
  }
  // Wraps the container at the North of a new panel. That panel is added only at the end of the
  // non-disabled branch, so with BuildFlags.DISABLED set only the options panel is shown.
  JPanel rows = ComponentFactory.wrapPanel(container, "North");
  if (!BuildFlags.DISABLED) {
   // With a footer present, the row panel joins the container and an OptionalRowsToggle is placed
   // at the South. Its ROW_SELECTED listener shows or hides the row panel, and refresh is called
   // right after the listener is registered.
   if (ConfigPanel.current().hasFooter()) {
    container.add(ComponentFactory.createSpacer());
    container.add(rowPanel);
    countColumn = new OptionalRowsToggle();
    countColumn.getController().addListener(SelectorIds.ROW_SELECTED, new RowVisibilityHandler(this));
    countColumn.getController().refresh();
    rows.add(countColumn, "South");
   }
   container.add(ComponentFactory.createSpacer());
   // The footer panel is built and added whenever BuildFlags.DISABLED is false, whatever hasFooter
   // returned.
   footerPanel = new TickerFooterPanel();
   container.add(footerPanel);
   add(rows);
  }
 }

 /** {@inheritDoc} */
 @Override
 protected void onShow() {
  super.onShow();
  headerPanel.load();
  toolbarPanel.refresh();
  rowPanel.load();
 }

 /** {@inheritDoc} */
 @Override
 protected void onHide(boolean userCancelled) throws ConfigureException {
  super.onHide(userCancelled);
  headerPanel.save();
  toolbarPanel.clear();
  rowPanel.unload();
 }

 /** {@inheritDoc} */
 @Override
 public void refresh() {
  super.refresh();
  // countColumn stays null unless a footer was present at construction, so the null check guards
  // the refresh.
  if (!BuildFlags.DISABLED && countColumn != null) countColumn.getController().refresh();
 }

 /** @see TickerRowSettingsPanel#rowPanel */
 static TickerRowPanel getRowPanel(TickerRowSettingsPanel panel) {
  // Static accessor that lets RowVisibilityHandler reach the private row panel.
  return panel.rowPanel;
 }

}
