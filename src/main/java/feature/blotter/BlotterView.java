package feature.blotter;

/**
 * What a blotter window shows: its saved config and preferences, its orders, executions and
 * summary tables, and the listener of its tool bar. BlotterPanel filters these tables and the
 * blotter tab hands tool bar actions to it.
 */
public interface BlotterView {

  /** Tool bar actions of the blotter. */
  interface ToolbarListener {
    void onRapidConfiguration();
  }

  /** Saved preferences of the blotter: the profile whose destinations it shows. */
  interface Preferences {
    String getProfile();
  }

  /** The orders table, filtered by the filter bar. */
  interface OrdersTable {
    void applyFilters();
  }

  /** The executions table. */
  interface ExecutionsTable {
    void refilter();
  }

  /** The summary table. */
  interface SummaryTable {
    void reload();
  }

  BlotterConfig getConfig();

  Preferences getPreferences();

  OrdersTable getOrdersTable();

  ExecutionsTable getExecutionsTable();

  SummaryTable getSummaryTable();

  ToolbarListener getToolbarListener();
}
