package jalrorio;

/**
 * Told the key of a value that changed in a strategy's fields.
 */
public interface ValueListener<T> {
    void applyValue(T key);
}
