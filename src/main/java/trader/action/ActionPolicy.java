package trader.action;

/**
 * Decides which actions a page allows; a page without one allows the defaults.
 */
public interface ActionPolicy {
}
