package trader.order.entry;

import java.awt.Component;

import javax.swing.JLabel;

import trader.common.tag.FieldTag;

/**
 * The caption of an order-entry field: a label that names the field it stands beside and is
 * enabled and shown together with it.
 */
public class FieldCaption extends JLabel {
	private static final long serialVersionUID = 1L;

	public FieldCaption(String text, Component field) {
		super(text);
		setLabelFor(field);
	}

	public FieldCaption(FieldTag tag, Component field) {
		this(tag.getText(), field);
	}

	public FieldCaption(Component field, String text) {
		this(text, field);
	}

	public void setLabelFor(Component field) {
		super.setLabelFor(field);
		if (field != null) {
			setEnabled(field.isEnabled());
			field.addPropertyChangeListener("enabled", e -> setEnabled(field.isEnabled()));
			field.addComponentListener(new java.awt.event.ComponentAdapter() {
				public void componentShown(java.awt.event.ComponentEvent e) {
					setVisible(true);
				}

				public void componentHidden(java.awt.event.ComponentEvent e) {
					setVisible(false);
				}
			});
		}
	}
}
