// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.omed.model.control;

import java.util.GregorianCalendar;

import com.ib.jolt.ref.time.Expiry;

/**
 * The model navigator session: its environment gives the trading calendar, whose "today" is the
 * date of this machine.
 */
public class Session {
    private static final Session INSTANCE = new Session();

    private final Environment environment = new Environment();

    public static Session getInstance() {
        return INSTANCE;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public static class Environment {
        private final TradingCalendar calendar = new TradingCalendar();

        public TradingCalendar getCalendar() {
            return calendar;
        }
    }

    public static class TradingCalendar {
        /** Today's date as an expiry (time of day dropped). */
        public Expiry getToday() {
            GregorianCalendar now = new GregorianCalendar();
            return new Expiry(new GregorianCalendar(now.get(GregorianCalendar.YEAR), now.get(GregorianCalendar.MONTH),
                    now.get(GregorianCalendar.DAY_OF_MONTH)));
        }
    }
}
