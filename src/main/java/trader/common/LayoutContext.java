package trader.common;

/**
 * The saved layout windows are restored from.
 */
public interface LayoutContext {
}
