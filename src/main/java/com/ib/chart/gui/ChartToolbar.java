/*
 * Chart tool bar whose buttons ToolbarBuilder creates from the window config in loadToolbarItems,
 * using this class as the container. Buttons registered with a tag join one ButtonGroup, so
 * selectButton can press the button for a tool's tag. When a tag has no button, it falls back to a
 * default button that is never added to the bar. Each item gets a secondary-button popup with the
 * configure action, plus an item action when the item is not locked. Four slot fields hold buttons
 * handed in through addAction, removeAction, replaceAction and insertAction.
 */
package com.ib.chart.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import com.ib.chart.ChartActions;
import com.ib.chart.ChartHost;
import com.ib.chart.trader.ChartTrader;

import feature.selector.FeatureSelector;

import jclient.TradingClient;
import jclient.popup.AttachablePopupMenu;

import chart.settings.ArChartToolbarItem;
import chart.settings.ChartActionProvider;
import chart.settings.ChartToolbarItem;
import chart.settings.ToolBarContainer;
import chart.settings.ToolbarBuilder;

import pelbetec.HotkeyHandlerProvider;

import jtoolbar.GradientButton;

import trader.action.MethodAction;
import trader.action.TraderAction;
import trader.common.chart.ChartTool;
import trader.common.chart.ToolSelectionListener;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;
import trader.common.traverse.PopupMouseButton;

public class ChartToolbar extends JToolBar implements
                        ToolBarContainer, ToolSelectionListener, HotkeyHandlerProvider
{
  private final ChartHost chart;
  private final TradingClient client;
  private final FeatureSelector selector = new FeatureSelector();
  private final MethodAction configureAction;
  private final ButtonGroup toolbarButtons = new ButtonGroup();
  /**
   * Raw map from a tool's tag to the ButtonModel of its button, filled by addActionWithTag and
   * seeded with the default entry.
   */
  private final Map buttonModels = new HashMap();
  /**
   * Set through addAction. setEditable enables or disables it and does nothing while it is null.
   */
  private GradientButton firstSlot;
  private GradientButton secondSlot;
  private GradientButton thirdSlot;
  private GradientButton fourthSlot;

  public ChartActions getChartView()
  {
    return chart.getChartModel();
  }

  public boolean isEditable()
  {
    return chart.getChartComponent().isEditable();
  }

  public GradientButton getAction()
  {
    return this.secondSlot;
  }

  public GradientButton getThirdSlot()
  {
    return this.thirdSlot;
  }

  public GradientButton getSelectedAction()
  {
    return this.fourthSlot;
  }

  public ChartHost getChart()
  {
    return this.chart;
  }

  public FeatureSelector getFeatureSelector()
  {
    return this.selector;
  }

  public void addAction(GradientButton action)
  {
    this.firstSlot = action;
  }

  public void replaceAction(GradientButton action)
  {
    this.thirdSlot = action;
  }

  public void removeAction(GradientButton action)
  {
    this.secondSlot = action;
  }

  public void insertAction(GradientButton action)
  {
    this.fourthSlot = action;
  }

  public ChartToolbar(final TradingClient client,
      final ChartHost chart)
  {
    this.client = client;
    this.chart = chart;
    configureAction = new MethodAction(chart, "configure_toolbar_Txt", "onConfigureToolBar");
    addMouseListener(new PopupActionMouseListener(configureAction));
    setBackground(UIManager.getColor("ChartMenu.background"));

    // This button is never added to the bar. Its model, stored under TagLabels.DEFAULT, gives
    // selectButton something to select when a tool has no button of its own, so no visible button
    // appears pressed.
    JButton button = new JButton();

    buttonModels.put(TagLabels.DEFAULT, button.getModel());
    toolbarButtons.add(button);
  } // end ChartToolbar constructor

  public HotkeyHandler getHotkeyHandler()
  {
    ChartTrader traderAction =
        getChart().getChartComponent().getChartTrader();

    // Returns null when the chart component has no chart trader.
    return traderAction == null ? null :
      getChart().getChartComponent().getChartTrader().getHotkeyHandler();
  } // end getHotkeyHandler()

  /**
   * Looks up the model by the tool's tag and falls back to the default model. It then always
   * resets the tool controller to its default tool, whatever tool was passed in.
   */
  public void selectButton(ChartTool selectedItem)
  {
    ButtonModel model = (ButtonModel) buttonModels.get(
        selectedItem.getTag());

    if(model == null)
    {
      model = (ButtonModel) buttonModels.get(TagLabels.DEFAULT);
    }

    toolbarButtons.setSelected(model, true);
    getChart().getToolController().setTool(getChart().getToolController().getDefaultTool());
  } // end selectButton()

  @Override
  public Component add(final Component component)
  {
    // Only gradient buttons get the chart menu gradient colours. Other components are added
    // unchanged.
    if (component instanceof GradientButton)
    {
      GradientButton actionButton = (GradientButton) component;
      actionButton.setGradientBegin(UIManager.getColor("ChartMenu.gradientBegin"));
      actionButton.setGradientEnd(UIManager.getColor("ChartMenu.gradientEnd"));
    }
    return super.add(component);
  } // end add()

  @Override
  protected JButton createActionComponent(
        final Action action)
  {
    JButton button = super.createActionComponent(action);
    // Zero margins keep action buttons as compact as their icons allow.
    button.setMargin(new Insets(0, 0, 0, 0));
    return button;
  }

  public void loadToolbarItems()
  {
    ArChartToolbarItem items =
      chart.getWindowConfig().getToolbarItems();

    ToolbarBuilder archive =
      new ToolbarBuilder(items);

    archive.build(this, chart.getChartModel());

    // A separator always follows the built items.
    addSeparator();
  } // end loadToolbarItems()

  @Override
  public void updateUI()
  {
    super.updateUI();

    // JToolBar's constructor calls updateUI before client is assigned, so styling is skipped on
    // that first call.
    if(client == null)
    {
      return;
    }

    client.getUiSupport().getToolbarStyler().style(this, selector);
  } // end updateUI()

  public void addToContainer(
        ChartActionProvider provider, Container container)
  {
    // The provider must be a ChartToolbarItem, or the cast fails.
    AttachablePopupMenu menu = createItemMenu((ChartToolbarItem) provider);
    menu.attach(container, PopupMouseButton.SECONDARY);
  } // end addToContainer()

  public void setEditable(boolean editable)
  {
    if(firstSlot == null)
    {
      return;
    }

    firstSlot.setEnabled(editable);
  }

  public void addActionWithTag(FieldTag tag, GradientButton button)
  {
    // Adding a tag again replaces its map entry with the newer button's model, while the older
    // button stays in the group.
    buttonModels.put(tag, button.getButton().getModel());
    toolbarButtons.add(button.getButton());
  }

  private AttachablePopupMenu createItemMenu(ChartToolbarItem item)
  {
    // Locked items offer only the configure action. Other items also offer an item action for this
    // toolbar.
    return item.getType().isLocked() ?
      new ActionPopupMenu(new TraderAction[]{configureAction}) :
      new ActionPopupMenu(new TraderAction[]{new ToolbarItemAction(this, item), configureAction});
  }

  public void refreshSelector()
  {
    selector.update();
  }

  @Override
  public Dimension getMinimumSize()
  {
    // A zero minimum width lets an enclosing layout shrink the bar narrower than its buttons.
    Dimension d = super.getMinimumSize();
    d.width = 0;
    return d;
  }

  static ChartHost getChartOf(ChartToolbar toolbar)
  {
    return toolbar.chart;
  }

} // end ChartToolbar class
