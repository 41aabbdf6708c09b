/*
 * Presents a TablePageModel and CustomTable as a tab page. Most queries (items, rows, title,
 * tooltip, visibility, layout refresh) delegate to pageModel. The constructor creates the view
 * through createPageView, gives it the table's layout and initialises the model, then may schedule
 * a PostLoadTask. The context menu is built once on first request and has its items updated on
 * each request. The icon depends on the page type, and closing the page disposes the selector,
 * menu handler and view.
 */
package jclient;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import feature.selector.SelectorKind;
import feature.selector.SelectorMenuHandler;
import feature.selector.SelectorPanel;
import feature.ui.popup.PopupPanel;

import jclient.action.PageActions;
import jclient.page.PageHandler;

import jcolumn.Layout;

import pelbetec.HotkeyMgr;

import belvalio.AbstractContent;

import jutils.Log;

import trader.action.TabAction;
import trader.common.ComponentFactory;
import trader.common.IconSet;
import trader.common.Icons;
import trader.common.PageKind;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagLabels;
import trader.configuration.data.TraderConfig;
import trader.tab.TabContext;
import trader.tab.TabPage;
import trader.tab.TabView;

public class TraderPage extends TabPage implements PageHandler {
  private final BaseOrdersTab pageView;
  public BaseOrdersTab getPageView() {
    return pageView;
  }
  private JPopupMenu popupMenu;
  private JToolBar toolBar;
  private final SelectorMenuHandler menuHandler = new SelectorMenuHandler();
  private SelectorPanel selector;
  
  private static final Dimension DEFAULT_SIZE = PageSizes.DEFAULT;
  
  
  @Override
  public boolean isEditable() {
    // Without skipFlag a missing model means not editable; with skipFlag the model is read
    // directly.
    if (!TradingClient.skipFlag && getPageModel() == null)
      return false;
    return getPageModel().getPermissions().canEdit();
  }

  @Override
  public boolean isChanged() {
    if (!TradingClient.skipFlag && getPageModel() == null)
      return false;
    return getPageModel().isModified();
  }

  @Override
  public TraderConfig getConfig() {
    return getApplication().getSettings().getConfigStore().get();
  }
  
  @Override
  public JToolBar getToolBar() {
    return toolBar;
  }

  public void setToolBar(JToolBar toolBar) {
    this.toolBar = toolBar;
  }

  /**
   * Called from the constructor, so an override runs before any subclass field initialisers.
   */
  public BaseOrdersTab createPageView() {
    return new DefaultOrdersTab(this);
  }
  public TraderPage(TradingClient context, TablePageModel m, CustomTable r, AbstractContent content) { 
    super(content, PageKind.TABLE);
    boolean skip = TradingClient.skipFlag;
    pageModel = m;
    table = r;
    // pageModel and table are assigned first, since the new view receives this page.
    pageView = createPageView();
    pageView.setLayout( r.page().getLayout() );
    pageModel.init();
    
    // Without skipFlag the task is queued only when the mode is active, hints are not suppressed
    // and hints are not yet shown. With skipFlag it is queued when the mode is inactive.
    boolean hintState = getApplication().getMode().isActive();
    if (!skip) {
      if (!hintState)
        return;
      if (getApplication().getSettings().getHints().isSuppressed())
        return;
      hintState = getApplication().getSettings().getHints().isShown();
    }
    if (!hintState) {
      // invokeLater runs the task after construction finishes, on the event thread.
      SwingUtilities.invokeLater( new PostLoadTask(this) ); 
    }
  }
  
  static void showHelp(TraderPage page) {
    page.showHelpPopup();
  }

  private void showHelpPopup() {
    JTextPane pane = new JTextPane();
    pane.setEditable(false);
    pane.setBackground(ComponentFactory.getTipBackground());
    pane.setText(TagLabels.PAGE_HELP.getText());
    Font font = pane.getFont();
    // Scales the font by 1.4, e.g. 12 becomes 16.8.
    pane.setFont(font.deriveFont(font.getSize() * 1.4f));
    
    Window ancestor = SwingUtilities.getWindowAncestor(pageView);
    
    PopupPanel panel = new HelpPopup(this
        , (RootPaneContainer) ancestor, table, pane, new Point(250, 100), false, 8);
    // The popup appears after 500 and hides after 10500, so it stays up for 10000 of the same
    // units.
    panel.showAfter(500);
    panel.hideAfter(10500);    
  }
  
  
  @Override
  public HotkeyHandler getHotkeyGroup() {
    // This page supplies no hotkey group of its own.
    return null;
  }
  
  @Override
  public HotkeyMgr getHotkeyMgr() {
    return owner.getHotkeyMgr();
  }

  @Override
  public String getSubtitle() {
    return null;
  }

  @Override
  public void setItems(Vector v) {
    pageModel.setItems(v);
  }
  
  @Override
  public TableRow getRow(int pos) {
    return pageModel.getRow(pos);
  }
  
  @Override
  public void refreshLayout() {
    pageModel.refreshLayout();
  }
  
  @Override
  public boolean isClosable() {
    return true;
  }
  
  @Override
  public JMenuBar getMenuBar() {
    return null;
  }
  
  @Override
  public TabView getTabView() {
    return pageView;
  }
  
  @Override
  public String getTitleText() {
    return pageModel.getTitle();
  }

  public Dimension getSize() {
    return DEFAULT_SIZE;
  }

  @Override
  public boolean isVisibleFlag() {
    boolean hidden = pageModel.isHidden();
    // skipFlag inverts the result, returning the hidden flag itself.
    return TradingClient.skipFlag ? hidden : !hidden; 
  }

  @Override
  public String getTooltip() {
    return pageModel.getTooltip();
  }
  
  @Override
  public boolean isMovable() {
    return true;
  }

  @Override
  public boolean isDockable() {
    return true;
  }
  
  @Override
  public boolean isAllowed() {
    return true;
  }
  
  @Override
  public Icon getIcon() {
    return getIconType().getIcon();
  }

  @Override
  public Icon getDisabledIcon() {
    // Derived from getIcon, so it always matches the page-type icon.
    return UIManager.getLookAndFeel().getDisabledIcon(null, getIcon());
  }

  @Override
  public JPopupMenu getContextMenu() {
    boolean skip = TradingClient.skipFlag;
    
    // Built once; later calls reuse the same menu and only refresh item states below.
    if (!skip && popupMenu == null) {
      popupMenu = new JPopupMenu();
      popupMenu.add( controller.getMenus().getOpenItem() );
      popupMenu.add( controller.getMenus().getCloseItem() );
      popupMenu.add( controller.getMenus().getCopyItem() );
      if (!skip)
      {
        if (getApplication().isAdvancedMode())
          popupMenu.add(controller.getMenus().getAdvancedItem());
        popupMenu.add( controller.getMenus().getSortItem() );
        popupMenu.add( controller.getMenus().getFilterMenu().getItem());
        popupMenu.add( controller.getMenus().getClearItem() );
        popupMenu.addSeparator();
      }
      
      final JMenu layoutMenu = controller.getMenus().getLayoutMenu();
      popupMenu.add(layoutMenu);
      popupMenu.addSeparator();

      
      final JMenu tradingMenu = controller.getMenus().createTradingMenu(controller);
      popupMenu.add(tradingMenu);
      popupMenu.addSeparator();

      popupMenu.add( controller.getMenus().getPrintItem() );
      popupMenu.add( controller.getMenus().getExportItem() );
      popupMenu.add( controller.getMenus().getPropertiesItem() );
      popupMenu.add( controller.getMenus().getHelpItem() );
        
      // Installs the selector menu support on both the popup and the trading submenu, sharing one
      // menuHandler that onPageClosed disposes.
      owner.getSelectors().getMenuSupport().installPopup(popupMenu, menuHandler);
      owner.getSelectors().getMenuSupport().installMenu(tradingMenu, menuHandler);
    }
    if (!skip)
      controller.getMenus().updateItems();
    return popupMenu;
  }
  
  @Override
  public TabAction createAction(Runnable runnable) {
    PageActions actions = new PageActions(TradingClient.getInstance().getActionRegistry());
    // Volatility pages get the short name and no label.
    if (pageModel.isVolatilityPage()) {
      return new TabAction(runnable, actions.getShortName(), null
          , SelectorKind.DEFAULT, null);
    }
    return new TabAction(runnable, actions.getName(), TagLabels.PAGE_LABEL, SelectorKind.DEFAULT, null);
  }
  
  /**
   * Checks in a fixed order: pending, volatility, penny, then blotter, else order management. A
   * page matching several gets the first match.
   */
  private IconSet getIconType() {
    boolean skip = TradingClient.skipFlag;
    
    if ( !skip && pageModel.isPendingPage() ) {
      return Icons.PENDING_ALL;
    }
    if ( !skip && pageModel.isVolatilityPage() ) {
      return Icons.VOLATILITY_PAGE;
    }
    if ( !skip && pageModel.isPennyPage() )
      return Icons.PENNY;
    if ( skip ? pageModel.isPendingPage() : pageModel.isBlotterPage() ) {
      return Icons.BLOTTER_ALT;
    }
    return Icons.ORDER_MANAGEMENT;
  }
  
  @Override
  public void logTitle() {
    super.logTitle();
    Log.log("  title=" + getTitleText() );
  }
  
  @Override
  public void setLayout(Layout layout) {
    super.setLayout(layout);
    // Also forwards the layout to pageView, keeping page and view in step.
    pageView.setLayout(layout);
  }
  
  
  @Override
  public void onPageClosed(TabContext context) {
    // Without skipFlag the selector and menu handler are disposed; the view is always released.
    super.onPageClosed(context);
    boolean skip = TradingClient.skipFlag;
    if (!skip && selector != null) {
      selector.close();
    }
    if (!skip)
      menuHandler.dispose();
    pageView.release();
  }

  
  @Override
  public void attachView() {
    getPageView().attach(this);
  }
}
