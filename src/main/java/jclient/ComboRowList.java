package jclient;

import java.util.Vector;

/**
 * The row keys of the legs of one combo on a page, in row order.
 */
public class ComboRowList extends Vector {
    private static final long serialVersionUID = 1L;
}
