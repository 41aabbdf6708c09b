package trader.order.confirm;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.FixOrder;

import trader.common.ComponentFactory;

/**
 * Base class for order confirmation panels.
 */
public abstract class OrderConfirmPanelBase extends JPanel
{

  // Fields
  private WhatIfContext context;

  protected WhatIfContext getContext()
  {
    return context;
  }

  protected FixOrder getOrder()
  {
    // Fails with a NullPointerException before setContext or after clearContext.
    return context.getOrder();
  }

  // Constructor
  public OrderConfirmPanelBase()
  {
  }

  // Methods

  /** Binds the panel to the window's what-if data (same as setContext). */
  public void bind(WhatIfContext context)
  {
    setContext(context);
  }

  /**
   * Set the order data context.
   * <p>
   * @param p_order the model.
   */
  public void setContext(WhatIfContext p_order)
  {
    // The context is stored before buildLayout and bindData because both read it. Every call
    // rebuilds the layout.
    context = p_order;
    buildLayout();
    bindData();
  }

  /**
   * Creates the presentation layer for the view.
   */
  protected abstract void buildLayout();

  /**
   * Binds data to the UI components.
   */
  protected abstract void bindData();

  /** Refreshes the displayed data; does nothing by default. */
  public void refresh()
  {
  }

  /**
   * Encloses the given component and spacing boxes in a panel with a horizontal
   * box layout.
   * @return a panel for the component.
   */
  protected JPanel wrapWithSpacers(JPanel p_panel, JPanel[] p_padding)
  {
    int context = mode;
    JPanel wrapPanel = new JPanel();
    wrapPanel.setLayout(new BoxLayout(wrapPanel, BoxLayout.LINE_AXIS));
    wrapPanel.add(ComponentFactory.createGap());
    wrapPanel.add(p_panel);
    wrapPanel.add(ComponentFactory.createGap());
    // Each padding panel is followed by a gap. Two padding panels give gap, panel, gap, pad, gap,
    // pad, gap: 7 children.
    for (int i = 0; i < p_padding.length; i++)
    {
      wrapPanel.add(p_padding[i]);
      wrapPanel.add(ComponentFactory.createGap());
      if (context != 0)
        return wrapPanel;
      if (context != 0)
        break;
    }
    // Caps the main panel at its preferred size so the horizontal BoxLayout does not stretch it.
    // Padding panels are not capped.
    p_panel.setMaximumSize(p_panel.getPreferredSize());
    return wrapPanel;
  }
  
  protected Component createSpacer()
  {
    // A zero-size filler in minimum, preferred and maximum size, so it takes no space.
    return new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(0, 0));
  }

  public void clearContext()
  {
    context = null;
  }

  /**
   * Read by the equals, visitor, layout and transmit code in this package. The behaviour described
   * in these comments holds for the value 0.
   */
  public static int mode = 0;
}
