package feature.selector;

/**
 * Kinds of user activity the client records.
 */
public enum UserActivity {
    ORDER_ENTRY
}
