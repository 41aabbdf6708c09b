package feature.blotter;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.FixOrder;
import jclient.TableRow;
import jclient.TradingClient;

import jcolumn.Layout;

import jexec.history.HistoryRecord;

import jtable.layout.ColumnSettings;

/**
 * The order history of the blotter: the history events are queued and applied to the orders
 * page on the event thread once the load has completed; the records received make up the
 * history model, shown on the page through the key filter of the filter panel.
 */
class BlotterHistoryHost {

  private final Dispatcher dispatcher = new Dispatcher();
  private final HistoryModel historyModel = new HistoryModel();
  private final OrderFilterPanel filterPanel = new OrderFilterPanel(this::reload);
  private final BlotterHistoryListener listener = new BlotterHistoryListener(this);
  final OrdersView page;

  BlotterHistoryHost(Layout layout, ColumnSettings settings) {
    this.page = new OrdersView(this, layout, settings);
  }

  /** The listener to register with the history source. */
  BlotterHistoryListener getListener() {
    return listener;
  }

  static Dispatcher getDispatcher(BlotterHistoryHost host) {
    return host.dispatcher;
  }

  static HistoryModel getHistoryModel(BlotterHistoryHost host) {
    return host.historyModel;
  }

  static OrderFilterPanel getFilterPanel(BlotterHistoryHost host) {
    return host.filterPanel;
  }

  /** Shows the order on the page when it passes the key filter. */
  void showOrder(FixOrder order) {
    if (filterPanel.getKeyFilter().matches(order)) {
      page.refreshOrder(order);
    }
  }

  /** The cancel column was clicked: the selected working orders are cancelled. */
  void onCancelColumnClicked() {
    if (page.getTable() == null) {
      return;
    }
    TableRow[] rows = page.getTable().getSelectedRowObjects();
    for (int i = 0; i < rows.length; i++) {
      FixOrder order = rows[i].getOrder();
      if (order != null && order.isWorking()) {
        TradingClient.getInstance().getOrderManager().cancelOrder(order);
      }
    }
  }

  /** Shows the recorded orders again through the current key filter. */
  void reload() {
    page.clearContents();
    List records = historyModel.getRecords();
    for (int i = 0; i < records.size(); i++) {
      showOrder(((HistoryRecord) records.get(i)).getOrder());
    }
  }

  /** Queues tasks until flushed; after the first flush tasks go straight to the event thread. */
  static class Dispatcher {
    private final List<Runnable> queue = new ArrayList<Runnable>();
    private boolean flushed;

    synchronized void dispatch(Runnable task) {
      if (flushed) {
        SwingUtilities.invokeLater(task);
      } else {
        queue.add(task);
      }
    }

    synchronized void flush() {
      flushed = true;
      for (Runnable task : queue) {
        SwingUtilities.invokeLater(task);
      }
      queue.clear();
    }
  }

  /** The history records received. */
  static class HistoryModel {
    private final List<HistoryRecord> records = new ArrayList<HistoryRecord>();

    synchronized void addRecord(HistoryRecord record) {
      records.add(record);
    }

    synchronized List getRecords() {
      return new ArrayList<HistoryRecord>(records);
    }

    synchronized void clear() {
      records.clear();
    }
  }
}
