package veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JList;

/**
 * Popup list of a DraggableComboUI: pressing on an item and dragging it moves the item to the row
 * under the mouse in the combo box model.
 */
public class DraggableComboList extends JList {
	private static final long serialVersionUID = 1L;

	final DraggableComboUI ui;
	final DefaultComboBoxModel model;
	int dragIndex = -1;

	public DraggableComboList(DraggableComboUI ui, DefaultComboBoxModel model) {
		super(model);
		this.ui = ui;
		this.model = model;
		MouseAdapter dragger = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				dragIndex = locationToIndex(e.getPoint());
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				int target = locationToIndex(e.getPoint());
				if (dragIndex < 0 || target < 0 || target == dragIndex) {
					return;
				}
				Object item = DraggableComboList.this.model.getElementAt(dragIndex);
				DraggableComboList.this.model.removeElementAt(dragIndex);
				DraggableComboList.this.model.insertElementAt(item, target);
				dragIndex = target;
				setSelectedIndex(target);
				DraggableComboList.this.ui.itemMoved(item);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				dragIndex = -1;
			}
		};
		addMouseListener(dragger);
		addMouseMotionListener(dragger);
	}
}
