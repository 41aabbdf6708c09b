package jclient;

/**
 * <h3>Description:</h3>
 * The audiences a depth record's events go to.
 */
public class DeepRecordObservable {
    /** All observers, or all but those serving API clients. */
    public enum Scope {
        ALL,
        NON_API
    }
}
