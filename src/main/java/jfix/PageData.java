package jfix;

import java.util.List;

/** One page of rows loaded for a scrolling table. */
public class PageData {
    private final int start;
    private final List rows;

    public PageData(int start, List rows) {
        this.start = start;
        this.rows = rows;
    }

    public int getStart() { return start; }
    public List getRows() { return rows; }
}
