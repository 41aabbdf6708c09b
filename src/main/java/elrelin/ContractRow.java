package elrelin;

import java.util.ArrayList;
import java.util.List;

/**
 * One contract of a security-definition result: its definition, position in the result, the
 * attributes and value commands set on it, and the messages it sent.
 */
public class ContractRow {
	private final SecurityDefinition definition;
	private final int index;
	private final RowAttributes attributes = new RowAttributes();
	private int value;
	private SettlementMethod settlementMethod;
	private final List<String> sent = new ArrayList<String>();

	public ContractRow(SecurityDefinition definition, int index) {
		this.definition = definition;
		this.index = index;
	}

	public SecurityDefinition getDefinition() {
		return definition;
	}

	public int getIndex() {
		return index;
	}

	public RowAttributes getAttributes() {
		return attributes;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public SettlementMethod getSettlementMethod() {
		return settlementMethod;
	}

	public void setSettlementMethod(SettlementMethod method) {
		this.settlementMethod = method;
	}

	/** Records a message for the row. */
	public void send(String message) {
		sent.add(message);
	}

	public List<String> getSent() {
		return sent;
	}

	/** Applies a command to this row. */
	void apply(RowCommand command) {
		command.apply(this);
	}

	/** The values of the row for the columns of a result table, in column order. */
	public Object[] buildRow(List columns, Object context) {
		Object[] row = new Object[columns == null ? 0 : columns.size()];
		for (int i = 0; i < row.length; i++) {
			row[i] = definition == null ? null : definition.getColumnValue((ColumnIdEnum) columns.get(i), context);
		}
		return row;
	}

	@Override
	public String toString() {
		return definition == null ? "#" + index : definition.toString();
	}
}
