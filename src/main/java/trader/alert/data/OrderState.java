package trader.alert.data;

/**
 * The order values of one alert condition: the quantity and the time in force of the orders it
 * activates.
 */
public class OrderState {
	private final int quantity;
	private final String timeInForce;

	public OrderState(int quantity, String timeInForce) {
		this.quantity = quantity;
		this.timeInForce = timeInForce;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getTimeInForce() {
		return timeInForce;
	}
}
