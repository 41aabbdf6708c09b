package trader.alert.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The order values the alert editor shows and edits (quantity, time in force); its listeners hear
 * of each change.
 */
public class AlertDataModel {
	private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
	private int quantity;
	private String timeInForce = "DAY";

	public int getQuantity() {
		return quantity;
	}

	public String getTimeInForce() {
		return timeInForce;
	}

	public void setValues(int quantity, String timeInForce) {
		this.quantity = quantity;
		this.timeInForce = timeInForce;
		ChangeEvent e = new ChangeEvent(this);
		for (ChangeListener l : listeners) {
			l.stateChanged(e);
		}
	}

	/** Shows the order values of a condition. */
	public void applyOrderState(OrderState state) {
		setValues(state.getQuantity(), state.getTimeInForce());
	}

	public void addChangeListener(ChangeListener l) {
		listeners.add(l);
	}

	public void removeChangeListener(ChangeListener l) {
		listeners.remove(l);
	}
}
