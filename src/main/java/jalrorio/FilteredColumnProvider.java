package jalrorio;

import jalrorio.strategy.StrategyProperties;

import jfix.PositionType2;

import elrelin.ColumnIdEnum;
import elrelin.ColumnIds;

/**
 * Custom column factory.  Suppresses one column from the strategy columns.
 *
 */
public class FilteredColumnProvider extends ColumnProvider {
    /**
     * Constructs the column provider.
     * @param properties
     */
    public FilteredColumnProvider(final StrategyProperties properties) {
        super(properties);
    }

    @Override
    protected boolean acceptColumn(final ColumnIdEnum field,
            final PositionType2 item) {
        // Identity check. The suppressed column is rejected for every item type before the
        // parent's rules are consulted.
        if(field==ColumnIds.SUPPRESSED_COLUMN) {
            return false;
        }
        return super.acceptColumn(field, item);
    }
}
