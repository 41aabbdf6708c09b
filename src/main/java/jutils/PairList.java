package jutils;

import java.util.ArrayList;

/**
 * Key/value pairs in order (keys may repeat).
 */
public class PairList extends ArrayList<Pair> {
    private static final long serialVersionUID = 1L;

    public void add(String key, String value) {
        add(new Pair(key, value));
    }
}
