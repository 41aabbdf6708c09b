package trader.common;

/**
 * The toolbar a page may show above its table.
 */
public interface PageToolbar {
}
