package scanner;

/**
 * Which locations of the tree a request wants: those with realtime data, those with delayed data,
 * or all.
 */
public enum DeliveryCriteria {
    REALTIME,
    DELAYED
}
