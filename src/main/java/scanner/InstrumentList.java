package scanner;

/**
 * The instruments of the scanner parameters (stocks, options, indexes ...); each may hold child
 * instruments of a global group.
 */
public class InstrumentList extends ScannerList {
    @Override
    public Class getItemClass() {
        return Instrument.class;
    }

    /** The instrument of that code (its type, such as "STK"); null if none. */
    public Instrument findByCode(String code) {
        for (int i = 0; i < size(); i++) {
            Instrument instrument = (Instrument) get(i);
            if (code != null && code.equals(instrument.getType()))
                return instrument;
        }
        return null;
    }
}
