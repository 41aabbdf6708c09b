package trader.cm;

/**
 * Hears a model whose contents changed.
 */
public interface ModelListener
{
    void modelChanged();
}
