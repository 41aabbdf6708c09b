package jutils;

import java.util.ArrayList;

/**
 * The filter codes of a scanner request.
 */
public class FilterCodeList extends ArrayList<FilterCode> {
    private static final long serialVersionUID = 1L;
}
