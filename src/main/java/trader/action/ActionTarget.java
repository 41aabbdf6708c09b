package trader.action;

/**
 * A panel that carries out the actions of its page itself.
 */
public interface ActionTarget {
}
