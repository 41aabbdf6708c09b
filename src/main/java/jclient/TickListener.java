package jclient;

/**
 * <h3>Description:</h3>
 * A listener registered with a contract's ticks (OrderContext.getTicks()) under a tick tag.
 */
public interface TickListener {
}
