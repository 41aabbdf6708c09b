package calrelor;

import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jmdclient.AllServiceStatus;

/**
 * The gateway window's connection status: one row per server or client, with its state and detail.
 * Rows appear in the order they are first reported.
 */
public class StatusPanel extends JPanel {
	private final Map<String, JLabel[]> rows = new LinkedHashMap<String, JLabel[]>();

	public StatusPanel() {
		super(new GridLayout(0, 3, 8, 2));
	}

	private JLabel[] row(String name) {
		JLabel[] r = rows.get(name);
		if (r == null) {
			r = new JLabel[] { new JLabel(name), new JLabel(), new JLabel() };
			rows.put(name, r);
			for (JLabel l : r) {
				add(l);
			}
			revalidate();
		}
		return r;
	}

	/** Sets the state of a server: on, or off with the reason code (0 connecting, 1 lost, 2 login failed, 3 waiting for a client). */
	public void setStatus(String name, boolean status, int reason) {
		final String[] labels = GatewayAdapter.getStatusLabels();
		row(name)[1].setText(status ? labels[0] : (reason == 0 || reason == 3 ? labels[1] : labels[2]));
	}

	/** Shows a service's state and how long ago it changed (seconds). */
	public void showStatus(String name, boolean status, int timeDiff) {
		final JLabel[] r = row(name);
		r[1].setText(GatewayAdapter.getStatusLabels()[status ? 0 : 2]);
		r[2].setText(timeDiff > 0 ? timeDiff + " s" : "");
	}

	public void setDetail(String name, String address, AllServiceStatus services) {
		row(name)[2].setText((address == null ? "" : address) + (services == null ? "" : " " + services));
	}

	/** The state text of a row, or null if it was never reported. */
	public String getStatus(String name) {
		final JLabel[] r = rows.get(name);
		return r == null ? null : r[1].getText();
	}
}
