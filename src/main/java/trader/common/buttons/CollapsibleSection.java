package trader.common.buttons;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import trader.common.tag.FieldTag;

/**
 * A collapsible section of a buttons panel: a header with an expand button and the title, and the
 * content below it, shown only while expanded. Listeners hear of every change of the expansion.
 */
class CollapsibleSection extends JPanel implements ExpandModel {

	/**
	 * @param owner the panel holding this section
	 * @param title the section title
	 * @param key the settings key of the expansion
	 * @param content the component shown while expanded
	 */
	CollapsibleSection(ButtonsPanel owner, FieldTag title, String key, JComponent content) {
		super(new BorderLayout());
		this.owner = owner;
		this.key = key;
		this.content = content;
		header = new JPanel();
		header.setLayout(new BoxLayout(header, BoxLayout.X_AXIS));
		header.setOpaque(false);
		header.add(ExpandButton.create(this));
		titleLabel = new JLabel(title.getText());
		header.add(titleLabel);
		header.add(Box.createHorizontalGlue());
		add(header, BorderLayout.NORTH);
		add(content, BorderLayout.CENTER);
	}

	public JComponent getHeader() {
		return header;
	}

	public String getKey() {
		return key;
	}

	public void setTitleAlignment(int alignment) {
		titleLabel.setHorizontalAlignment(alignment);
		header.removeAll();
		header.add(ExpandButton.create(this));
		if (alignment != SwingConstants.LEFT) {
			header.add(Box.createHorizontalGlue());
		}
		header.add(titleLabel);
		header.add(Box.createHorizontalGlue());
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		if (this.expanded == expanded) {
			return;
		}
		this.expanded = expanded;
		content.setVisible(expanded);
		fireStateChanged();
		SwingUtilities.invokeLater(new RefreshButtonsTask(this, expanded));
		revalidate();
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listeners.remove(listener);
	}

	private void fireStateChanged() {
		ChangeEvent event = new ChangeEvent(this);
		ChangeListener[] copy = (ChangeListener[]) listeners.toArray(new ChangeListener[0]);
		for (int i = 0; i < copy.length; i++) {
			copy[i].stateChanged(event);
		}
	}

	/** Drops the listeners when the panel is disposed. */
	public void refresh() {
		listeners.clear();
	}

	final ButtonsPanel owner;
	private final String key;
	private final JComponent content;
	private final JPanel header;
	private final JLabel titleLabel;
	private final List listeners = new ArrayList();
	private boolean expanded = true;
}
