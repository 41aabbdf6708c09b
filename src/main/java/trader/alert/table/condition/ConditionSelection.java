package trader.alert.table.condition;

import jclient.OrderContext;

import pelbetec.selection.SelectionModel;

/**
 * The contracts of the selected condition rows and the kind of selection the table offers.
 */
public class ConditionSelection {
	private OrderContext[] contexts = new OrderContext[0];
	private SelectionModel selectionModel = SelectionModel.NONE;

	public OrderContext[] getContexts() {
		return contexts;
	}

	public SelectionModel getSelectionModel() {
		return selectionModel;
	}

	public void set(OrderContext[] contexts, SelectionModel selectionModel) {
		this.contexts = contexts;
		this.selectionModel = selectionModel;
	}
}
