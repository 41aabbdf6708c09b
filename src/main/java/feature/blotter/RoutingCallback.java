package feature.blotter;

/**
 * Told how routing an order ended: a destination was found (or none was needed), or not.
 */
public interface RoutingCallback
{
    /** False when the caller cannot route at all; the order then fails at once. */
    boolean canRoute();

    void onSuccess();

    void onError();
}
