package scanner;

/**
 * Decides whether a location of the tree takes part for an instrument type.
 */
interface LocationFilter {
    boolean accepts(Location loc, int instrumentType);
}
