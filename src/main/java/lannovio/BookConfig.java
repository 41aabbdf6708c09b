/*
 * Holds the settings of the deep book trading window: flags for showing pending orders, book data
 * and deep-denied buttons, and whether external book depth is enabled. The constructor fixes the
 * config and window types and the bar visibility. Hotkeys are bound once the parent has
 * initialized with the client, and config nodes are added for the book settings and the layout.
 * Columns and layout are transient and built lazily on first access, so each is recreated when its
 * field is null, including after deserialization.
 */
package lannovio;

import jclient.TradingClient;

import jcolumn.ColumnIds;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.LayoutFactory;

import jexec.ExecTableColumnCollection.WinType;

import pelbetec.BookHotkeyMgr;
import pelbetec.HotkeyMgr;

import trader.common.DeepBookSettings;
import trader.common.tag.TagLabels;
import trader.configuration.data.ConfigType;
import trader.configuration.data.LayoutConfigNode;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class BookConfig extends TraderConfig
  implements DeepBookSettings
{
  /**
   * Transient, so it is excluded from serialization; getColumns rebuilds it on the first call
   * after loading.
   */
  private transient Columns columns;
  /**
   * Transient as well; getLayout recreates it from the BOOK factory whenever it is null.
   */
  private transient Layout layout;

  /**
   * The three display flags start on, while external book depth starts off because a boolean field
   * defaults to false.
   */
  private boolean m_showPendingOrders = true;
  private boolean m_showBookData = true;
  private boolean m_showDeepDeniedButtons = true;
  private boolean m_externalBookEnabled;

  /** Whether API clients get the depth of the external book too. */
  public boolean isExternalBookEnabled() {
	return m_externalBookEnabled;
  }

  public void setExternalBookEnabled(boolean externalBookEnabled) {
	m_externalBookEnabled = externalBookEnabled;
  }

  public boolean isShowBookData() {
	return m_showBookData;
  }

  public boolean isShowDeepDeniedButtons() {
	return m_showDeepDeniedButtons;
  }

  public boolean isShowPendingOrders() {
	return m_showPendingOrders;
  }

  public void setShowPendingOrders(boolean showPendingOrders) {
	m_showPendingOrders = showPendingOrders;
  }

  public void setShowBookData(boolean showBookData) {
	m_showBookData = showBookData;
  }

  public void setShowDeepDeniedButtons(boolean showDeepDeniedButtons) {
	m_showDeepDeniedButtons = showDeepDeniedButtons;
  }

  public BookConfig() {
    // The parent receives config type BOOK and window type DEEP_BOOK; the title bar is then shown
    // and the status bar hidden.
    super(ConfigType.BOOK, WinType.DEEP_BOOK);
    setShowTitleBar(true);

    setShowStatusBar(false);
  }

  @Override
  public void initialize(TradingClient tc)
  {
    super.initialize(tc);
    // Runs after super.initialize, so the hotkey manager is bound to this window's target once the
    // parent is set up with the client.
    getHotkeyMgr().bind(getHotkeyTarget());
  }

  @Override
  public void buildConfigNodes()
  {
    super.buildConfigNodes();

    // The book settings node is added before the layout node, which is given the window's lazily
    // built layout and the layout label.
    addConfigNode(new BookConfigurationNode(getConfigNode(), this));

    addConfigNode(new LayoutConfigNode(getClient(), getLayout(), TagLabels.LAYOUT_LABEL, true));
  }

  @Override
  protected HotkeyMgr createHotkeyMgr()
  {
    return new BookHotkeyMgr();
  }

  @Override
  protected ButtonsMgr createButtonsMgr() {
    ButtonsMgr buttonsMgr = new ButtonsMgr();
    // Buy, sell and cancel buttons are always added, and transmit only when the config version is
    // below 1: version 0 gets four buttons, version 1 gets three.
    buttonsMgr.getButtons().add(createBuyButton());
    buttonsMgr.getButtons().add(createSellButton());
    buttonsMgr.getButtons().add(createCancelButton());
    if (getConfigVersion() < 1) {
      buttonsMgr.getButtons().add(createTransmitButton());
    }
    return buttonsMgr;
  } 

  @Override
  public Columns getColumns()
  {
    if (this.columns == null) {
      // Built once and cached, using the client available at the time of the first call.
      this.columns = new BookColumns(getClient());
    }

    return this.columns;
  }

  public String getTitle() {
    return TagLabels.BOOK_TITLE.text();
  }

  @Override
  public boolean isTradingWindow()
  {
    return true;
  }

  /** The book window has no tool to show its buttons again, so its header offers no Hide Buttons. */
  @Override
  public boolean isButtonsClosable()
  {
    return false;
  }

  public final Layout getLayout()
  {
    if (this.layout == null) {
      this.layout = LayoutFactory.BOOK.createLayout();
    }
    // Runs on every call: when the ticker column list is empty, the default book column is added,
    // so the returned layout always has at least one ticker column.
    if (this.layout.getTickerColumns().size() == 0) {
        this.layout.getTickerColumns().addColumn(ColumnIds.BOOK_DEFAULT);
    }
    return this.layout;
  }

  public boolean isBookConfig()
  {
    return true;
  }
}
