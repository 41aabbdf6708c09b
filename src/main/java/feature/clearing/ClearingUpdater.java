package feature.clearing;

/**
 * Works out the clearing mode of a clearing source: NONE without a contract that takes clearing,
 * DEFAULT when the account's clearing list offers no entries, else a mode applied with the number
 * of entries offered. The listener hears the mode when it changed, or always when forced.
 */
public final class ClearingUpdater
{
  private ClearingUpdater() {}

  public static void update(ClearingSource source, ClearingModeListener listener, boolean force)
  {
    ClearingMode mode;
    if (!source.hasContract() || !source.isClearingSupported()) {
      mode = ClearingMode.NONE;
    } else {
      FilterList2 entries = new FilterList2();
      ClearingFilters.populateFilters(entries, source.getAccount());
      mode = entries.getEntryCount() == 0 ? ClearingMode.DEFAULT : ClearingMode.applied(entries.getEntryCount());
    }
    ClearingMode old = source.getClearingMode();
    if (force || old == null || !old.toString().equals(mode.toString()))
      listener.onClearingChanged(mode);
  }
}
