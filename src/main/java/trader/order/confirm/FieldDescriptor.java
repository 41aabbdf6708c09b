package trader.order.confirm;

import java.util.List;

import trader.common.tag.FieldTag;

/**
 * One labelled value of the confirmation window: the tag of its label and the value as text.
 */
public class FieldDescriptor {
	private final FieldTag labelTag;
	private final String value;
	private MessageLabel view;

	public FieldDescriptor(FieldTag labelTag, String value) {
		this.labelTag = labelTag;
		this.value = value;
	}
	public FieldTag getLabelTag() {
		return labelTag;
	}
	public String getValue() {
		return value;
	}
	/** The label that shows this value. */
	public void bind(MessageLabel label) {
		this.view = label;
	}
	public MessageLabel getView() {
		return view;
	}
	public static FieldDescriptor[] toArray(List list) {
		return (FieldDescriptor[]) list.toArray(new FieldDescriptor[list.size()]);
	}
}
