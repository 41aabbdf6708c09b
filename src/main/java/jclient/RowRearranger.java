package jclient;

import java.util.List;

/**
 * Puts the rows of a page into a new order (sorting, moving rows up or down).
 */
public interface RowRearranger {
    /** Reorders the list of rows in place. */
    void rearrange(List rows);
}
