package feature.configure.panels.custom.driver_panels;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.TradingClient;

import belvalio.CompletedOrderBlinkType;
import belvalio.ICompletedOrderBlinkTypeSettings;

import trader.common.ComponentFactory;

/**
 * A panel that displays different blinking types which can be selected by the
 * user.
 */
public class CompletedOrderBlinkPanel extends JPanel implements ICompletedOrderBlinkTypeSettings {

 /**
  * Every call returns the TradingClient instance.
  */
 private TradingClient getClient() {
  return TradingClient.getInstance();
 }

 /** the button to choose always blinking. */
 private final JRadioButton alwaysButton = CompletedOrderBlinkType.ALWAYS.addRadioButtons(this)
   .getRadioButton();

 /** the button to choose blinking on system cancellation. */
 private final JRadioButton blinkOnCancelButton = CompletedOrderBlinkType.ON_CANCELLED_BY_SYSTEM
   .addRadioButtons(this).getRadioButton();

 /** the button to choose no blinking. */
 private final JRadioButton neverButton = CompletedOrderBlinkType.NEVER.addRadioButtons(this).getRadioButton();

 /** the blinking type for completed orders. */
 private CompletedOrderBlinkType blinkType;

 /**
  * Returns the type last stored by selectBlinkType; this field is what saveBlinkType writes.
  */
 public CompletedOrderBlinkType getBlinkType() {
  return blinkType;
 }

 /**
  * Set up the layout for this panel.
  */
 public CompletedOrderBlinkPanel() {
  super();
  setLayout(new BorderLayout());
  JPanel holder = this;
  if (!BuildFlags.DISABLED) {
   // When orders are disabled, the constructor returns before any button is added.
   if (!getClient().getSettingsStore().isOrderEnabled()) return;
   holder = new JPanel();
  }
  holder.setLayout(new BoxLayout(holder, BoxLayout.Y_AXIS));
  ButtonGroup group = new ButtonGroup();
  // Container.add returns the component it was given, so each cast is the same button; the group
  // makes the three mutually exclusive.
  group.add((AbstractButton) holder.add(alwaysButton));
  group.add((AbstractButton) holder.add(blinkOnCancelButton));
  group.add((AbstractButton) holder.add(neverButton));
  // Wrapped West and placed North, so the buttons stay top-left instead of stretching.
  holder = ComponentFactory.wrapPanel(holder, "West");
  add(holder, BorderLayout.NORTH);
 }

 /** A radio button was chosen: it becomes the selected type. */
 public void setBlinkType(CompletedOrderBlinkType type) {
  selectBlinkType(type);
 }

 /**
  * Save the blinking type for completed orders.
  */
 public void saveBlinkType() {
  // Writes the stored field, not the current radio button state.
  getClient().getApp().getOrderSettings().setBlinkType(blinkType);
 }

 /**
  * Load the blinking type for completed orders.
  */
 public void loadBlinkType() {
  CompletedOrderBlinkType type = getClient().getApp().getOrderSettings().getBlinkType();
  selectBlinkType(type);
 }

 /**
  * Select the appropriate radio button for the given blinking type.
  *
  * @param type
  *         the blinking type to represent
  */
 public void selectBlinkType(CompletedOrderBlinkType type) {
  // The field is stored before any button changes.
  blinkType = type;
  if (BuildFlags.DISABLED) {
   if (blinkType == CompletedOrderBlinkType.ALWAYS) neverButton.setSelected(true);
   return;
  }
  if (blinkType == CompletedOrderBlinkType.ALWAYS) {
   alwaysButton.setSelected(true);
   return;
  }
  if (blinkType == CompletedOrderBlinkType.ON_CANCELLED_BY_SYSTEM) {
   blinkOnCancelButton.setSelected(true);
   return;
  }
  // Any other type, including null, leaves the current button selection as it is.
  if (blinkType == CompletedOrderBlinkType.NEVER) neverButton.setSelected(true);
 }

}
