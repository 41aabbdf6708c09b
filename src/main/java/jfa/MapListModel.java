/*
 * Wraps a RandomAccessMap as a Swing list model: reads go straight to the map, and each edit
 * changes the map first and then tells listeners which rows changed.
 */
package jfa;

import javax.swing.AbstractListModel;

/**
 * List model showing and editing a RandomAccessMap.
 */
public class MapListModel extends AbstractListModel {
	private static final long serialVersionUID = 1L;

	private final RandomAccessMap map;

	public MapListModel(RandomAccessMap map) {
		this.map = map;
	}

	public int getSize() {
		return map.size();
	}

	public Object getElementAt(int index) {
		return map.get(index);
	}

	public void add(Object value) {
		map.add(value);
		// The map skips a value it already holds, yet this still reports the whole range as
		// changed.
		fireContentsChanged(this, 0, map.size());
	}

	public void set(int index, Object value) {
		map.set(index, value);
		fireContentsChanged(this, index, index);
	}

	public void remove(int index) {
		map.remove(index);
		fireIntervalRemoved(this, index, index);
	}

	public RandomAccessMap getMap() {
		return map;
	}
}
