/*
 * Shows one row per feed of the feed source, plus a symbol field, an Add button and a topic button
 * for adding feeds. syncRows compares the source's feeds with rowsByFeed, adding rows for new feed
 * ids and dropping rows whose ids are gone. Adding or removing writes the new item set to the feed
 * store. The source notifies this panel through the store registered with addStore. Helper classes
 * reach the private handlers through the static entry points at the end.
 */
package feature.rss.styled;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.util.Collection;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.rss.FeedSource;
import feature.rss.FeedStore;

import feature.selector.SelectorRegistration;
import feature.selector.Selectors;

import jclient.Feed;
import jclient.ItemListener;
import jclient.SymbolQuery;
import jclient.SymbolRequester;
import jclient.SymbolResolver;
import jclient.TradingClient;

import jhelp.HelpLink;

import pelbetec.ShowTopicChooserAction;

import ji18n.Language;

import elrelin.TopicChooserListener;

import belvalio.ISettingsAware;

import veldaren.BasePanel;

import jutils.thread.Pacer;
import jutils.thread.Scheduler;

import trader.action.ItemAction;

import trader.common.ComponentFactory;
import trader.common.Icons;
import trader.common.SectionBorder;
import trader.common.document.TextInputField;
import obtator.trader.common.tag.Tags;

/**
 * Keeps list of news feeds: add feed, feed list etc.
 * <p/>
 * To save the state it assumes that caller sets proper
 * feed source and feed store
 **/
public class NewsFeedsPanel extends BasePanel implements ISettingsAware
{
  /**
   * Set to null by clear; after that, onRemove and addItems store nothing.
   */
  private FeedStore feedStore;
  private FeedSource feedSource;
  /**
   * Added to the item of each row that is shown, and removed again when that row is dropped or the
   * panel is cleared.
   */
  private final ItemListener itemListener = new ItemUpdater(this);
  private final JPanel rowsPanel = new JPanel();
  private final JPanel formPanel = new JPanel(new BorderLayout());
  private final TextInputField symbolField = TextInputField.create(10);
  private final Action addAction = new AddSymbolAction(this, Language.get("Add"));
  private final Action topicAction = new AddTopicAction(this, Tags.TOPICS.getText());
  private final ItemAction removeAction = new RemoveItemAction(this, Language.get("Remove"), Icons.REMOVE.getIcon());
  private final FeedStore feedListener = new FeedUpdater(this);
  private final TopicChooserListener topicListener = new TopicSelectListener(this);
  /**
   * Maps Integer feed ids to SourcePanel rows, including rows still waiting for their item and not
   * yet added to rowsPanel.
   */
  private final Map rowsByFeed = new HashMap();
  /**
   * onRemove and scheduleRefresh call trigger on this pacer rather than refreshing directly.
   */
  private final Pacer refreshTimer = Pacer.create(500, new RefreshTask(this));
  private final JButton topicButton = new JButton(topicAction);
  private SelectorRegistration selectorRegistration;

  private TradingClient getSettings()
  {
    return TradingClient.getInstance();
  }

  /**
   * Creates new panel and sets new feed store
   *
   * @param feedStore feed store where to store user's feeds
   */
  public NewsFeedsPanel(FeedSource feedSource, FeedStore feedStore)
  {
    this.feedSource = feedSource;
    this.feedStore = feedStore;
    // The layout has to exist before syncRows adds rows to rowsPanel. The listener is registered
    // only after the first sync.
    initLayout();
    syncRows();
    this.feedSource.addStore(feedListener);
    addComponentListener(new ResizeListener(this));
  }

  private void initLayout()
  {
    setLayout(new BorderLayout());

    rowsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    rowsPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));

    symbolField.addActionListener(addAction);
    JPanel groupPanel = new JPanel();
    groupPanel.setLayout(new BoxLayout(groupPanel, BoxLayout.LINE_AXIS));
    ComponentFactory.fixSize(symbolField);
    groupPanel.add(symbolField);
    groupPanel.add(ComponentFactory.createGap());
    JButton addButton = new JButton(addAction);
    ComponentFactory.matchHeight(symbolField, addButton);
    ComponentFactory.matchHeight(symbolField, topicButton);
    addButton.setMargin(new Insets(0,10,0,10));
    topicButton.setMargin(new Insets(0,10,0,10));
    groupPanel.add(addButton);
    groupPanel.add(ComponentFactory.createGap());
    groupPanel.add(topicButton);
    groupPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 5));
    formPanel.add(groupPanel, BorderLayout.NORTH);

    add(formPanel, BorderLayout.EAST);
    add(rowsPanel, BorderLayout.CENTER);
    // The help link is shown only when help is enabled; otherwise the border gets an empty
    // component array.
    Component[] links = getSettings().isHelpEnabled()
        ? new Component[] {HelpLink.create("usersguidebook_configuretws_configure_news_feeds_htm")}
        : new Component[0];
    SectionBorder newBorder = SectionBorder.create(
        Language.get("Contracts"), links, true, true);
    newBorder.init();
    setBorder(newBorder);
    // Kept so that clear can unregister it; the listener reacts to changes of the news-topics
    // selector.
    selectorRegistration = getSettings().getSelectorRegistry().register(Selectors.NEWS_TOPICS, new SettingsChangeListener(this));
    updateTopicButton();
  }

  private void syncRows()
  {
    // For example, feeds with ids {1,2} and a map holding {2,3}: a row is created for 1, the row
    // for 2 is kept, and the row for 3 is removed.
    Feed sources[] = feedSource.getFeeds();
    Set sourceIds = new HashSet(sources.length);
    boolean topologyChanged = false;
    for (int ii = 0; ii < sources.length; ii++) {
      Integer sourceId = new Integer( sources[ii].getId());
      sourceIds.add(sourceId);
      SourcePanel row = (SourcePanel) rowsByFeed.get(sourceId);
      if (row == null) {
        row = new SourcePanel(sources[ii], removeAction);
        rowsByFeed.put(sourceId, row);
        // A feed whose row has an item is shown at once; otherwise the row stays only in the map
        // until RowListener calls showRow.
        if (row.getItem() != null) {
          rowsPanel.add(row);
          row.getItem().addListener(itemListener);
          topologyChanged = true;
        } else {
          //wait until the feed gets its item
          sources[ii].addListener(new RowListener(this, row));
        }
      }
    }

    // The map's key set is copied, so removing map entries inside the loop does not disturb the
    // set being iterated.
    Set staleIds = new HashSet(rowsByFeed.keySet());
    staleIds.removeAll(sourceIds);
    for (Iterator iterator = staleIds.iterator(); iterator.hasNext();) {
      Object id = iterator.next();
      SourcePanel row = (SourcePanel) rowsByFeed.remove(id);
      if (row != null) {
        rowsPanel.remove(row);
        topologyChanged = true;
        if (row.getItem() != null) {
          row.getItem().removeListener(itemListener);
        }
        row.clearItem();
      }
    }
    // Settings are reported as changed on every sync, even when no row was added or removed.
    getSettings().settingsChanged();
    if (topologyChanged)
      relayout();
  }

  /**
   * FlowLayout reports its preferred height as if all rows fit on one line. The height is
   * therefore raised to the bottom of the last laid-out row: a last row at y=40 with a height of
   * 20 gives 60, even when the preferred height is only 25.
   */
  private void relayout()
  {
    rowsPanel.doLayout();
    int lastRowY = 0;
    if (rowsPanel.getComponentCount() > 0 ) {
      Component lastComponent = rowsPanel.getComponent(rowsPanel.getComponentCount()-1);
      Point lastRowLocation = lastComponent.getLocation();
      lastRowY = lastRowLocation.y + lastComponent.getPreferredSize().height;
    }
    // Clearing the fixed size makes getPreferredSize come from the layout again rather than return
    // the value set last time.
    rowsPanel.setPreferredSize(null);
    Dimension pps = rowsPanel.getPreferredSize();
    rowsPanel.setPreferredSize( new Dimension(pps.width, Math.max( pps.height, lastRowY)));
    ComponentFactory.refreshLayout(getParent());
  }

  private void refresh()
  {
    revalidate();
    repaint();
    relayout();
  }

  /**
   * Sets new feed source which keeps the list of added news feeds.
   *
   * @param feedSource list of news feeds
   */
  public void setFeedSource(FeedSource feedSource, int sourceType)
  {
    // For the same source nothing changes. Otherwise the store listener moves from the old source
    // to the new one, after the rows are synced.
    if (this.feedSource == feedSource)
      return;
    this.feedSource.removeStore(feedListener);
    this.feedSource = feedSource;
    // When sourceType is nonzero and the new source has no items yet, the sync is deferred for
    // 1000 through DelayedSync. In every other case it runs at once.
    if (sourceType != 0) {
      int itemCount = feedSource.getItemCount();
      if (itemCount != 0) {
        syncRows();
      } else {
        //nothing loaded yet: sync a bit later
        Scheduler.schedule(1000, new DelayedSync(this));
      }
    } else {
      syncRows();
    }
    this.feedSource.addStore(feedListener);
  }

  public void loadSettings()
  {
  }

  public void saveSettings()
  {
  }

  /**
   * Updates the font of the feed labels
   * @param font new font
   */
  public void updateFont(Font font)
  {
    // Each row gets the new font, including rows that are not shown yet. The layout is refreshed
    // once at the end.
    Collection values = rowsByFeed.values();
    for (Iterator iterator = values.iterator(); iterator.hasNext();)
    {
      SourcePanel sourcePanel = (SourcePanel) iterator.next();
      sourcePanel.setLabelFont(font);
    }
    refresh();
  }

  /**
   * Detaches the item listener from every row, leaves the feed source, drops feedStore (after which
   * onRemove does nothing) and unregisters the selector.
   */
  public void clear()
  {
    // Rows are detached and emptied, but they are not removed from rowsPanel here.
    for (Iterator iterator = rowsByFeed.values().iterator(); iterator.hasNext();)
    {
      SourcePanel row = (SourcePanel) iterator.next();
      if (row.getItem() != null) {
        row.getItem().removeListener(itemListener);
      }
      row.clearItem();
    }
    feedSource.removeStore(feedListener);
    feedStore = null;
    rowsByFeed.clear();
    this.selectorRegistration.unregister();
    this.getSettings().settingsChanged();
  }

  private void onAddSymbol()
  {
    // Input is trimmed and upper-cased, so " msft " becomes "MSFT". Blank input is ignored.
    String inputSymbol = symbolField.getText().trim().toUpperCase();
    int inputLength = inputSymbol.length();
    if (inputLength == 0)
      return;
    // When the resolver returns false, the symbol is requested from the client instead. Both paths
    // report back through topicListener.
    if (!SymbolResolver.resolve(inputSymbol, null, this, topicListener, false))
    {
      getSettings().requestSymbol((SymbolRequester) null, SymbolQuery.of(inputSymbol), topicListener);
    }
  }

  private void onAddTopic()
  {
    ShowTopicChooserAction.show(this, null, null, topicListener);
  }

  private void onRemove(EventObject e)
  {
    // The event source must be a component inside a SourcePanel; any other event is ignored.
    if (!(e.getSource() instanceof Component))
      return;
    SourcePanel row = (SourcePanel) SwingUtilities.getAncestorOfClass(SourcePanel.class, (Component) e.getSource());
    if (row == null) {
      return;
    }
    if (feedStore == null) {
      return;
    }
    // The row leaves the screen immediately, but its rowsByFeed entry stays until a later syncRows
    // finds its id missing.
    rowsPanel.remove(row);
    refreshTimer.trigger();
    // The store receives the source's current item set with this row's item taken out.
    Set updatedSet = feedSource.getItems();
    updatedSet.remove(row.getItem());
    feedStore.store(updatedSet);
  }

  private void updateTopicButton()
  {
    // The topic button is visible only while the news-topics selector is enabled.
    topicButton.setVisible(getSettings().isSelectorEnabled(Selectors.NEWS_TOPICS));
  }

  // Entry points for the helper classes of this panel.
  static void addSymbol(NewsFeedsPanel panel)
  {
    panel.onAddSymbol();
  }

  static void addTopic(NewsFeedsPanel panel)
  {
    panel.onAddTopic();
  }

  static void removeRow(NewsFeedsPanel panel, EventObject e)
  {
    panel.onRemove(e);
  }

  static void sync(NewsFeedsPanel panel)
  {
    panel.syncRows();
  }

  static void refreshOf(NewsFeedsPanel panel)
  {
    panel.refresh();
  }

  static void relayoutOf(NewsFeedsPanel panel)
  {
    panel.relayout();
  }

  static void scheduleRefresh(NewsFeedsPanel panel)
  {
    panel.refreshTimer.trigger();
  }

  static void updateTopicButtonOf(NewsFeedsPanel panel)
  {
    panel.updateTopicButton();
  }

  /** The row's feed got its item: the row is shown and follows the item's changes. */
  static void showRow(NewsFeedsPanel panel, SourcePanel row)
  {
    // Called once the feed has an item, so getItem is non-null here.
    panel.rowsPanel.add(row);
    row.getItem().addListener(panel.itemListener);
    panel.relayout();
  }

  /** The chosen contracts join the user's feeds; nothing is stored once the panel was cleared. */
  static void addItems(NewsFeedsPanel panel, Object[] items)
  {
    if (panel.feedStore == null)
      return;
    // The chosen items are added to the source's current item set, and the whole set is stored.
    Set updatedSet = panel.feedSource.getItems();
    updatedSet.addAll(java.util.Arrays.asList(items));
    panel.feedStore.store(updatedSet);
  }
}
