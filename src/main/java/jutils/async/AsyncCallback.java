package jutils.async;

/**
 * Told the answer of an asynchronous request, or why there is none.
 */
public interface AsyncCallback {
    void onComplete(Object result);

    void onFailure(String message);
}
