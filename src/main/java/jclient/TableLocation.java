package jclient;

/**
 * <h3>Description:</h3>
 * Where a contract goes on a page: the row index, and for a pair the long or short leg.
 */
public class TableLocation {
    /** No fixed place: the row is appended. */
    public static final TableLocation DEFAULT = new TableLocation(-1, 0);

    public static final int LONG_LEG = 1;
    public static final int SHORT_LEG = 2;

    private final int row;
    private final int leg;

    public TableLocation(int row) {
        this(row, 0);
    }

    public TableLocation(int row, int leg) {
        this.row = row;
        this.leg = leg;
    }

    public static TableLocation longLeg(int row) {
        return new TableLocation(row, LONG_LEG);
    }

    public static TableLocation shortLeg(int row) {
        return new TableLocation(row, SHORT_LEG);
    }

    public int getRow() {
        return row;
    }

    public int getLeg() {
        return leg;
    }

    public boolean isDefault() {
        return row < 0;
    }

    public String toString() {
        return "row " + row + (leg == LONG_LEG ? " long" : leg == SHORT_LEG ? " short" : "");
    }
}
