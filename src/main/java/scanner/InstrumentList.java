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
}
