package feature.blotter;

/**
 * Told how a send or cancel-replace of the blotter ended.
 */
public interface OrderCallback
{
    void onComplete();

    void onError();
}
