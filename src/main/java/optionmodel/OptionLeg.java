package optionmodel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One leg of an option position: how many contracts are held. The listeners run whenever the
 * count changes.
 */
public class OptionLeg {
	private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		if (this.count == count)
			return;
		this.count = count;
		for (Runnable r : listeners)
			r.run();
	}

	public void addListener(Runnable listener) {
		listeners.add(listener);
	}
}
