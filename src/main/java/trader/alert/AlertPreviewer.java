/*
 * Shows the alert held by its own AlertModel as HTML text in a small frame: name, feature, and
 * whether it is active. The model and the previewer point at each other, so both
 * AlertModel.setAlert and select end in refresh, which rewrites the label. open builds the frame
 * lazily and dispose drops it. As a TabContext it keeps its pages in a plain list and has no row
 * table.
 */
package trader.alert;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.RowTable;
import jclient.TradingClient;
import trader.alert.data.Alert;
import trader.tab.TabContext;
import trader.tab.TabEvent;
import trader.tab.TabPlacement;

/**
 * A window that previews one alert read-only: its name, feature and state.
 */
public class AlertPreviewer implements TabContext {
	private final AlertModel model = new AlertModel(this);
	private final List<TabEvent> tabs = new ArrayList<TabEvent>();
	private final JLabel text = new JLabel("", SwingConstants.LEFT);
	private JFrame frame;

	public AlertModel getModel() {
		return model;
	}

	/** The page window that shows the preview: the previewer itself. */
	public TabContext getTab() {
		return this;
	}

	public boolean isOpen() {
		return frame != null && frame.isVisible();
	}

	public void open() {
		// No frame can be made without a display, so open does nothing and isOpen stays false.
		if (GraphicsEnvironment.isHeadless())
			return;
		// The frame is built once and reused, so later calls only refresh it and show it again.
		if (frame == null) {
			frame = new JFrame(ji18n.Language.translate("Alert_Preview"));
			frame.getContentPane().add(text, BorderLayout.CENTER);
			frame.setSize(360, 140);
			frame.setLocationRelativeTo(TradingClient.getActiveWindow());
		}
		refresh();
		frame.setVisible(true);
	}

	/** Shows the model's alert. */
	public void refresh() {
		Alert alert = model.getAlert();
		// With no alert the label is empty; otherwise it shows, for example, a bold name, then the
		// feature, then the translated Active.
		text.setText(alert == null ? "" : "<html><b>" + alert.getName() + "</b><br>" + alert.getFeature() + "<br>"
				+ ji18n.Language.translate(alert.isActive() ? "Active" : "Inactive") + "</html>");
	}

	@Override
	public void select(Object selection) {
		model.setSelection(selection);
		refresh();
	}

	public List<TabEvent> getTabs() {
		return tabs;
	}

	public void addTab(TabEvent tab, TabPlacement placement) {
		tabs.add(tab);
		tab.setContext(this);
	}

	public void removePage(TabEvent tab) {
		tabs.remove(tab);
	}

	public RowTable getRowTable() {
		return null;
	}

	public void toFront() {
		if (frame != null)
			frame.toFront();
	}

	public void dispose() {
		if (frame != null)
			frame.dispose();
		// Clearing the field makes a later open build a fresh frame.
		frame = null;
	}
}
