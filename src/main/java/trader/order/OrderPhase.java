package trader.order;

/**
 * Where an order is in its life on the client: NEW until it is transmitted.
 */
public enum OrderPhase {
	NEW,
	TRANSMITTED
}
