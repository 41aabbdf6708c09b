package trader.alert.table.condition;

/**
 * Told by a condition table when the tab holding it should be highlighted (it has conditions) or
 * not.
 */
public interface ConditionListener {
	void setTabHighlight(String name, boolean enable);
}
