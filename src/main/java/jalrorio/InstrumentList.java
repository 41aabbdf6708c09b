package jalrorio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jfix.PositionType2;

import elrelin.Instrument;

/**
 * Instruments of one kind (underlyings, hedge instruments) that a combo panel offers, with the
 * expiry each one is listed under. A query narrows the list to the matching instruments.
 */
public class InstrumentList {
    /** Field index of {@link #getValues(int)}: the instrument's symbol. */
    public static final int SYMBOL = 1;
    /** Field index of {@link #getValues(int)}: the description. */
    public static final int DESCRIPTION = 2;
    /** Field index of {@link #getValues(int)}: the code. */
    public static final int CODE = 3;
    /** Field index of {@link #getValues(int)}: the expiry the instrument is listed under. */
    public static final int EXPIRY = 4;

    private final PositionType2 type;
    private final List<Entry> all = new ArrayList<Entry>();
    private final List<Entry> current = new ArrayList<Entry>();

    private static final class Entry {
        final Instrument instrument;
        final String expiry;
        final String exchange;
        final String currency;

        Entry(Instrument instrument, String expiry, String exchange, String currency) {
            this.instrument = instrument;
            this.expiry = expiry == null ? "" : expiry;
            this.exchange = exchange == null ? "" : exchange;
            this.currency = currency == null ? "" : currency;
        }
    }

    public InstrumentList(PositionType2 type) {
        this.type = type;
    }

    public PositionType2 getType() {
        return type;
    }

    public synchronized void add(Instrument instrument, String expiry, String exchange, String currency) {
        Entry e = new Entry(instrument, expiry, exchange, currency);
        all.add(e);
        current.add(e);
    }

    /** Shows every instrument again after a query. */
    public synchronized void reset() {
        current.clear();
        current.addAll(all);
    }

    public synchronized int size() {
        return current.size();
    }

    public synchronized Object get(int index) {
        return current.get(index).instrument;
    }

    /** The distinct values of one field (SYMBOL, DESCRIPTION, CODE or EXPIRY), in list order. */
    public synchronized Object[] getValues(int field) {
        List<Object> values = new ArrayList<Object>();
        for (Entry e : current) {
            Object v = valueOf(e, field);
            if (v != null && !"".equals(v) && !values.contains(v)) {
                values.add(v);
            }
        }
        return values.toArray();
    }

    /**
     * Keeps the instruments of the given type whose fields match; a blank argument matches all.
     * The arguments are symbol, exchange, expiry, currency, code, description and conid.
     */
    public synchronized void query(PositionType2 kind, String symbol, String exchange, String expiry,
            String currency, String code, String description, String conid) {
        List<Entry> kept = new ArrayList<Entry>();
        for (Entry e : all) {
            if (kind != null && type != null && !kind.equals(type)) {
                continue;
            }
            Instrument i = e.instrument;
            if (matches(symbol, i.getSymbol()) && matches(exchange, e.exchange) && matches(expiry, e.expiry)
                    && matches(currency, e.currency) && matches(code, i.getCode())
                    && matches(description, i.getDescription())
                    && matches(conid, i.getConid() == 0 ? "" : String.valueOf(i.getConid()))) {
                kept.add(e);
            }
        }
        current.clear();
        current.addAll(kept);
    }

    public synchronized List<Object> asList() {
        List<Object> list = new ArrayList<Object>();
        for (Entry e : current) {
            list.add(e.instrument);
        }
        return Collections.unmodifiableList(list);
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.length() == 0 || wanted.equals(value);
    }

    private static Object valueOf(Entry e, int field) {
        switch (field) {
        case SYMBOL:
            return e.instrument.getSymbol();
        case DESCRIPTION:
            return e.instrument.getDescription();
        case CODE:
            return e.instrument.getCode();
        case EXPIRY:
            return e.expiry;
        default:
            return null;
        }
    }
}
