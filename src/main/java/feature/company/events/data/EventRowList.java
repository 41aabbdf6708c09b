package feature.company.events.data;

import jtable.basic.ArrayRowList;
import jtable.basic.BaseTableModel;

/**
 * The rows of an event table: CompanyEvent objects in display order.
 */
public class EventRowList extends ArrayRowList {
	private static final long serialVersionUID = 1L;

	private final BaseTableModel model;

	public EventRowList(BaseTableModel model) {
		this.model = model;
	}

	public CompanyEvent getEvent(int index) {
		return (CompanyEvent) get(index);
	}

	public BaseTableModel getModel() {
		return model;
	}
}
