package trader.order;

/**
 * How an order came to be: not yet said (UNSET) or entered by hand (MANUAL).
 */
public enum CreationMode {
	UNSET,
	MANUAL
}
