package scanner;

/**
 * The instrument groups of the scanner parameters, as the server lists them.
 */
public class InstrumentGroupList extends ScannerList {
}
