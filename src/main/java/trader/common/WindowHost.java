package trader.common;

/**
 * Where the windows of a registry are opened (the desktop or frame that owns them).
 */
public interface WindowHost {
}
