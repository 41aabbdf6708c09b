package jclient.record;

/**
 * <h3>Description:</h3>
 * How a price change is shown: as an absolute amount or as a percentage.
 */
public enum ChangeMode {
    ABSOLUTE,
    PERCENT
}
