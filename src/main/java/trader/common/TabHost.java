package trader.common;

/**
 * What hosts a page (the window or panel that shows it).
 */
public interface TabHost {
}
