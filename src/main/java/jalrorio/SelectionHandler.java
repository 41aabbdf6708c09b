package jalrorio;

/**
 * Told the item chosen in a choice box of the strategy fields, before the listeners of its key.
 */
public interface SelectionHandler {
    void select(Object item);
}
