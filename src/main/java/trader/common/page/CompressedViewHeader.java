package trader.common.page;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.JTableHeader;

import ji18n.Language;

/**
 * The column header of a table in the compressed view: the number of hidden rows and a button
 * back to the normal view, above the table's own header.
 */
public class CompressedViewHeader extends JPanel {
	private final CompressedPageHost host;
	private final JLabel hiddenLabel = new JLabel();
	private final JButton resetButton = new JButton(Language.get("Reset_View"));
	private final ActionListener resetListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			host.switchToNormalView();
		}
	};

	public CompressedViewHeader(CompressedPageHost host) {
		super(new BorderLayout());
		this.host = host;
		JPanel bar = new JPanel(new BorderLayout());
		bar.add(hiddenLabel, BorderLayout.CENTER);
		bar.add(resetButton, BorderLayout.EAST);
		add(bar, BorderLayout.NORTH);
		resetButton.addActionListener(resetListener);
	}

	/** Puts this header, holding the table's header, in the scroll pane's column header. */
	public void install(JScrollPane scrollPane, JTableHeader tableHeader) {
		add(tableHeader, BorderLayout.CENTER);
		scrollPane.setColumnHeaderView(this);
	}

	public void setHiddenRows(int hiddenRows) {
		hiddenLabel.setText(hiddenRows + " " + Language.get("rows_hidden"));
	}

	public void dispose() {
		resetButton.removeActionListener(resetListener);
		removeAll();
	}
}
