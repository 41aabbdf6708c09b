package trader.common;

/**
 * The footer a tab may show below its table.
 */
public interface Footer {
}
