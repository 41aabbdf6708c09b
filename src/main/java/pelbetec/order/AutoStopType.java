/*
 * Fixed set of auto-stop choices. Each pairs a translated label with an AutoStop value and defines
 * which stop fields it enables, whether the client offers it, and its feature selector. The
 * subclasses reach the private constructor through the three-argument package constructor, and
 * ALL_TYPES fixes the order the six constants are shown in. fromAutoStop maps a stored AutoStop
 * back to one of these choices.
 */
package pelbetec.order;

import feature.selector.Selector;

import jclient.TradingClient;

import pelbetec.AutoStop;

import ji18n.Language;

public abstract class AutoStopType {

    public static final AutoStopType NONE = new NoneStopType("None", AutoStop.NONE);
    public static final AutoStopType STOP = new StopType("Stop", AutoStop.AUTO_STOP_STOP);
    public static final AutoStopType STOP_LIMIT = new StopLimitType("Stop_Limit", AutoStop.AUTO_STOP_LMT);
    public static final AutoStopType TRAILING_STOP = new TrailingStopType("Trailing_Stop", AutoStop.AUTO_TRAILING_STOP);
    public static final AutoStopType TRAILING_LIMIT = new TrailingLimitType("Trailing_Limit", AutoStop.AUTO_TRAILING_STOP_LIMIT);
    public static final AutoStopType ADJUSTABLE_STOP = new AdjustableStopType("Adjustable_Stop", AutoStop.ADJUSTABLE_STOP);

    public static final AutoStopType[] ALL_TYPES = new AutoStopType[]{
            NONE,
            STOP,
            STOP_LIMIT,
            TRAILING_STOP,
            TRAILING_LIMIT,
            ADJUSTABLE_STOP
    };

    private final String label;
    private final AutoStop autoStop;

    public AutoStop getAutoStop() {
        return this.autoStop;
    }

    private static TradingClient getClient() {
        return TradingClient.getInstance();
    }

    public abstract void setFlags(AutoStopFields flags);

    public abstract boolean isAvailable();

    public abstract Selector getSelector();

    private AutoStopType(String name, AutoStop stop) {
        this.autoStop = stop;
        this.label = Language.getText(name);
    }

    @Override
    public String toString() {
        return this.label;
    }

    /**
     * When controlState is 0, this is a linear search of ALL_TYPES for the entry holding stop.
     * Bracket stops have no entry of their own, so BRACKET_STOP_LMT becomes STOP_LIMIT and
     * BRACKET_STOP becomes STOP. Any other unmatched value gives NONE. Example: AUTO_TRAILING_STOP
     * matches the fourth entry and returns TRAILING_STOP.
     */
    public static AutoStopType fromAutoStop(AutoStop stop) {
        int state = PriceSourceChooser.controlState;
        AutoStopType found = null;
        int index = 0;

        while (index < ALL_TYPES.length) {
            AutoStopType item = ALL_TYPES[index];

            if (state == 0) {
                if (item.getAutoStop() != stop) {
                    ++index;
                    continue;
                }
            }

            found = item;
            break;
        }

        // Bracket stops are shown as the matching plain stop types
        if (state == 0) {
            if (stop == AutoStop.BRACKET_STOP_LMT) {
                found = STOP_LIMIT;
            } else if (stop == AutoStop.BRACKET_STOP) {
                found = STOP;
            }

            if (found == null) {
                found = NONE;
            }
        } else if (stop == AutoStop.BRACKET_STOP_LMT) {
            found = STOP;
        }

        return found;
    }

    /**
     * The marker argument is ignored. It only gives the subclasses a non-private constructor that
     * forwards to the private one.
     */
    AutoStopType(String name, AutoStop stop, NoneStopType marker) {
        this(name, stop);
    }

    static TradingClient getClientSession() {
        return getClient();
    }
}
