package jclient.record;

/**
 * <h3>Description:</h3>
 * The fields of a record whose change an update reports (the scanner quote fields of a CTT
 * question).
 */
public enum RecordChangeEnum {
    CTT_SCAN_BID,
    CTT_SCAN_BID_SIZE,
    CTT_SCAN_ASK,
    CTT_SCAN_ASK_SIZE
}
