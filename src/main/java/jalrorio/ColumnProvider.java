package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jalrorio.strategy.StrategyProperties;

import jfix.PositionType2;

import elrelin.ColumnIdEnum;

/**
 * The columns of a strategy's legs for a contract type: the strategy's columns that apply to it.
 * Strike and right apply to contracts with an implied volatility (options), expiry and multiplier
 * to derivatives.
 */
public class ColumnProvider {
    private final StrategyProperties properties;

    public ColumnProvider(final StrategyProperties properties) {
        this.properties = properties;
    }

    public List<ColumnIdEnum> getColumns(final PositionType2 item) {
        List<ColumnIdEnum> shown = new ArrayList<ColumnIdEnum>();
        for (ColumnIdEnum field : properties.getColumns()) {
            if (acceptColumn(field, item)) {
                shown.add(field);
            }
        }
        return shown;
    }

    protected boolean acceptColumn(final ColumnIdEnum field, final PositionType2 item) {
        switch (field) {
        case STRIKE:
        case RIGHT:
            return item != null && item.supportsImpliedVolatility();
        case EXPIRY:
        case CONTRACT_MONTH:
        case MULTIPLIER:
            return item != null && item.isDerivative();
        default:
            return true;
        }
    }
}
