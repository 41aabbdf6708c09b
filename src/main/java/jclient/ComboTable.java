package jclient;

import java.util.Hashtable;

/**
 * The combos of a page being restored: each combo key with the row keys of its legs (a
 * ComboRowList).
 */
public class ComboTable extends Hashtable {
    private static final long serialVersionUID = 1L;
}
