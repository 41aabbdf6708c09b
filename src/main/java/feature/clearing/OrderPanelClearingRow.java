package feature.clearing;

/**
 * The clearing row a clearing cell of an order panel shows for one side (buy or sell): the
 * panel's clearing source, offered with the entries the options allow. The panel's mode listener
 * hears new clearing modes through ClearingUpdater.update.
 */
public class OrderPanelClearingRow implements ClearingRow
{
  private final ClearingSource source;
  private final ClearingOptions options;

  public OrderPanelClearingRow(ClearingSource source, boolean buySide, ClearingModeListener modeListener, ClearingOptions options)
  {
    this.source = source;
    this.options = options;
  }

  /** Hidden while the contract takes no clearing. */
  public boolean isHidden() {return !source.isClearingSupported();}

  /** Allocation groups are offered beside the clearing entries. */
  public boolean isSpecial() {return options.includesGroups();}

  public boolean isDeletable() {return false;}

  public boolean isSelectable() {return source.isAllowed() && !source.isReadOnly();}

  public boolean isRemovable() {return !source.isReadOnly();}
}
