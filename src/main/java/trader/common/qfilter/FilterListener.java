package trader.common.qfilter;

/**
 * Told each time the text of a quick filter changes.
 */
public interface FilterListener
{
    void filterChanged(QuickFilter filter);
}
