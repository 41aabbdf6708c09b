package feature.integratedticket.orderentry;

/**
 * Holds the value a spinner field depends on.
 */
interface SpinnerOwner {
	double currentValue();
}
