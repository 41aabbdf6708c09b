/*
 * Non-modal what-if window for an order's working order: a side indicator panel and a margin
 * impact panel, both bound to one OrderDataAdapter, sit above Close and Transmit buttons. open
 * parents it on the main frame and calls display, which creates the model, lays out, packs,
 * configures the root pane, registers with Log and shows the window. Transmit starts enabled only
 * when a working order exists in state A, and onTransmit checks the same conditions again before
 * sending.
 */
package trader.order.confirm;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import jclient.FixOrder;
import jclient.TradingClient;

import jfix.FixOrderState;
import jfix.OrderPreviewResult;

import ji18n.Language;

import veldaren.BaseDialog;
import veldaren.ButtonBar;

import jutils.Log;

import trader.action.TaggedAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagLabels;

public class WhatIfDialog extends BaseDialog
{
  private WhatIfContext getModel()
  {
    return model;
  }

  private SideIndicatorPanel leftPanel;
  private MarginImpactPanel rightPanel;
  /**
   * Null until display creates it; createScenarioPanel reads it, so it must be set before layout.
   */
  private OrderDataAdapter model;
  
  private final FixOrder activeOrder;
  private final OrderPreviewResult fixOrder;
  private JButton transmitButton;
  private JButton cancelButton;

  public WhatIfDialog(JFrame parent, FixOrder p_activeOrder, OrderPreviewResult p_fixOrder)
  {
    // Passing false makes it non-modal, so open returns right after showing it.
    super(parent, Language.getString("What_if_Scenario"), false);
    activeOrder = p_activeOrder;
    fixOrder = p_fixOrder;
    addWindowListener(new WhatIfWindowListener(this));
    setFocusTraversalPolicy(new WhatIfFocusPolicy(this, null));
    setResizable(false);
  }

  public void display()
  {
    // Created first because setContext on each panel at once runs buildLayout and bindData against
    // it.
    model = new OrderDataAdapter(this, null);
    layoutComponents();
    pack();
    ComponentFactory.configureRootPane((RootPaneContainer) this);
    Log.register(this);
    setVisible(true);
  }

  private void layoutComponents()
  {
    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.PAGE_AXIS));

    getContentPane().add(ComponentFactory.createGap());
    getContentPane().add(createScenarioPanel());
    getContentPane().add(ComponentFactory.createGap());
    getContentPane().add(createButtonPanel());
    getContentPane().add(ComponentFactory.createGap());
  }

  void onTransmit()
  {
    int context = OrderConfirmPanelBase.mode;
    FixOrder fixOrder;
    // State is checked again at click time, since the order may have left state A after the button
    // was enabled.
    if ((fixOrder = activeOrder.getWorkingOrder()) == null)
      return;
    if (fixOrder.getState() != FixOrderState.A)
      return;
    // The order manager must still know the id, but the working order read again from activeOrder
    // is what gets transmitted, not the looked-up copy.
    fixOrder = TradingClient.getInstance().getOrderManager().findOrder(activeOrder.getWorkingOrder().getOrderId());
    if (fixOrder != null)
    {
      TradingClient.getInstance().getOrderManager().transmit(activeOrder.getWorkingOrder());
    }
  }

  private JPanel createButtonPanel()
  {
    final TaggedAction transmitAction = new TransmitAction2(this, TagLabels.TRANSMIT);
    final TaggedAction cancelAction =  new CancelAction2(this, TagLabels.CLOSE);
    transmitButton = transmitAction.createButton();
    cancelButton = cancelAction.createButton();
    ButtonBar buttonPanel = new ButtonBar();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
    // Gives Close the same preferred size as Transmit so both buttons match.
    cancelButton.setPreferredSize(transmitButton.getPreferredSize());
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(cancelButton);
    buttonPanel.add(ComponentFactory.createGap());
    buttonPanel.add(transmitButton);
    buttonPanel.add(Box.createHorizontalGlue());
    transmitButton.setEnabled(activeOrder.getWorkingOrder() != null && activeOrder.getWorkingOrder().getState() == FixOrderState.A);
    buttonPanel.finishLayout();
    // Pressing Enter fires Close, not Transmit.
    getRootPane().setDefaultButton(cancelButton);
    return buttonPanel;
  }

  private JPanel createScenarioPanel()
  {
    leftPanel = new SideIndicatorPanel();
    rightPanel = new MarginImpactPanel();
    leftPanel.setContext(getModel());
    rightPanel.setContext(getModel());
    JPanel scenarioPanel = new JPanel();
    scenarioPanel.setLayout(new BoxLayout(scenarioPanel, BoxLayout.PAGE_AXIS));
    scenarioPanel.add(leftPanel);
    scenarioPanel.add(ComponentFactory.createGap());
    scenarioPanel.add(rightPanel);
    scenarioPanel.add(ComponentFactory.createGap());
    return ComponentFactory.wrap(scenarioPanel, "North");
  }

  /**
   * Opens the dialog for the given order and preview response.
   */
  public static void open(FixOrder p_activeOrder, OrderPreviewResult p_fixOrder)
  {
    new WhatIfDialog(TradingClient.getInstance().getMainFrame(), p_activeOrder,
        p_fixOrder).display();
  }

  // accessors for the dialog's helper classes
  static FixOrder getActiveOrder(WhatIfDialog dialog)
  {
    return dialog.activeOrder;
  }

  static OrderPreviewResult getFixOrder(WhatIfDialog dialog)
  {
    return dialog.fixOrder;
  }

  static JButton cancelButtonOf(WhatIfDialog dialog)
  {
    return dialog.cancelButton;
  }

}
