package jclient;

/**
 * <h3>Description:</h3>
 * The selectors used when a record notifies its observers: which kind of observer
 * ({@link ObserverType}), which part of the program ({@link Scope}), and how a record that
 * refused a subscription treats frozen observers ({@link FrozenRejectType}).
 */
public class RecObservable {
    /** What the server refused for a record. */
    public enum FrozenRejectType {
        NONE,
        REJECTED_SUBSCRIBE_REGULAR,
        REJECTED_SUBSCRIBE_FROZEN
    }

    /** Selects observers by their frozen state. */
    public enum ObserverType {
        ALL,
        FROZEN,
        UNFROZEN;

        public boolean mustBeNotified(Object observer) {
            switch (this) {
                case FROZEN:
                    return ObserverRegistry.isFrozenObject(observer);
                case UNFROZEN:
                    return !ObserverRegistry.isFrozenObject(observer);
                default:
                    return true;
            }
        }
    }

    /**
     * Selects observers by where they are: every one, the rows of the pages (LOCAL), all but the
     * plain default observers that serve the API clients (NON_API), only those plain observers
     * (WEB), or all but page rows (QUESTION_LIST).
     */
    public enum Scope {
        ALL,
        LOCAL,
        NON_API,
        WEB,
        QUESTION_LIST;

        public boolean mustBeNotified(Object observer) {
            switch (this) {
                case LOCAL:
                    return observer instanceof TableRow;
                case NON_API:
                    return !(observer instanceof RecordObserver) || !ObserverRegistry.isPlain((RecordObserver) observer);
                case WEB:
                    return observer instanceof RecordObserver && ObserverRegistry.isPlain((RecordObserver) observer);
                case QUESTION_LIST:
                    return !(observer instanceof TableRow);
                default:
                    return true;
            }
        }
    }
}
