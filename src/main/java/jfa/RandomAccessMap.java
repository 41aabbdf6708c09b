package jfa;

import java.util.List;
import java.util.Vector;

/**
 * A list of strings edited by index (e.g. trusted IP addresses), backed by the given list.
 */
public class RandomAccessMap {
	private final List values;

	public RandomAccessMap(List values) {
		this.values = values;
	}

	public Vector getAll() {
		return new Vector(values);
	}

	public void setAll(Vector all) {
		values.clear();
		values.addAll(all);
	}

	public int size() {
		return values.size();
	}

	public Object get(int index) {
		return values.get(index);
	}

	public void set(int index, Object value) {
		values.set(index, value);
	}

	public void add(Object value) {
		if (!values.contains(value)) {
			values.add(value);
		}
	}

	public void remove(int index) {
		values.remove(index);
	}
}
