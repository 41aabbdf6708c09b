/*
 * Window that lists the manager's simulation actions in a table, takes a free-text parameter
 * string and runs the selected action against the trading client singleton. A run starts from OK
 * or a table click, and copies the params field and the dialog's log sink into the action before
 * calling perform, so the action's output lands in the text area. The dialog reads the action list
 * and parent component from the manager. When disposed, it clears the manager's reference so that
 * the next showDialog builds a new dialog.
 */
package pelbetec.privatehk;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import jclient.OrderContext;
import jclient.TradingClient;

import jutils.GlobalFlags;
import jutils.Log;
import jutils.TextOutput;

import trader.common.ComponentFactory;

class SimulationDialog extends JFrame {
    private JLabel contextLabel;
    private JTextField paramsField;
    private JTable table;
    private JTextArea outputArea;
    /**
     * One sink instance is shared by every action run from this dialog.
     */
    private final TextOutput outputSink;
    final SimulationMgr manager;


    public SimulationDialog(SimulationMgr simulationMgr) {

		// Read before construction so that the toggle at the end flips the value that was in
		// effect on entry.
		boolean debug = PrivateHotkeyAction.debugMode;

		outputArea = new JTextArea(5, 60);
        contextLabel = new JLabel();
        paramsField = new JTextField();

        manager = simulationMgr;
        outputSink = new DialogLogSink(this);


		JPanel mainPanel = ComponentFactory.createBoxPanel(
																BoxLayout.PAGE_AXIS);

            table = new JTable(new ActionTableModel(simulationMgr));
            table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.addMouseListener(new DoubleClickRunListener(this, simulationMgr));

            table.setPreferredScrollableViewportSize(new Dimension(500, 200));
			JPanel labelPanel = ComponentFactory.createBoxPanel(
																   BoxLayout.LINE_AXIS);
			labelPanel.add(new JLabel("Context:"));
			labelPanel.add(contextLabel);

			JPanel paramsPanel = ComponentFactory.createBoxPanel(
																   BoxLayout.LINE_AXIS);
			paramsPanel.add(new JLabel("Params:"));
			paramsPanel.add(paramsField);

			mainPanel.add(new JScrollPane(table));
			mainPanel.add(labelPanel);
			mainPanel.add(paramsPanel);

			mainPanel.add(new JLabel("Output:"));
			mainPanel.add(new JScrollPane(outputArea));

			JButton okButton = new JButton("OK");
			okButton.addActionListener(new RunButtonListener(this));

			JButton cancelButton = new JButton("Cancel");
			cancelButton.addActionListener(new CloseButtonListener(this));
			
			JButton clearButton = new JButton("Clear");
			clearButton.addActionListener(new ClearButtonListener(this, simulationMgr));

			JPanel buttonPanel = new JPanel();
			buttonPanel.add(okButton);
			buttonPanel.add(ComponentFactory.createSpacer());
			buttonPanel.add(cancelButton);
			buttonPanel.add(ComponentFactory.createSpacer());
			buttonPanel.add(clearButton);

			mainPanel.add(buttonPanel);

			getContentPane().add(mainPanel);

			// Closing from the window frame also goes through dispose, so the manager's reference
			// is cleared that way too.
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);

			pack();

		// When the global simulation flag is set, building the dialog flips debug mode. That
		// changes how the listeners, tasks and manager helpers branch from then on.
		if( GlobalFlags.simulationFlag ) {
			PrivateHotkeyAction.debugMode = !debug;
		}
	}

	/**
	 * Shows the current order context as symbol plus display name, or "no ec" when there is none,
	 * and empties the output area.
	 */
	public void refresh() {
        TradingClient client =
            TradingClient.getInstance();
		OrderContext ec =
			client.getContextManager().getCurrent();
		contextLabel.setText(ec != null ? ec.getSymbol() + " "
									   + ec.getDisplayName(false) : "no ec");

		outputArea.setText( "" );
	}

	private void runSelected() {
		int row = table.getSelectedRow( );
		// getSelectedRow gives -1 when nothing is selected, so nothing runs.
		if( row < 0 )
			return;

		PrivateHotkeyAction action = (PrivateHotkeyAction)SimulationMgr.getActions(manager).get( row );
		// Params and output must be set before perform, because the action reads them while it
		// runs.
		action.setParams( paramsField.getText() );
		action.setOutput( outputSink );

		// Any exception from the action is logged here rather than passed back to the button or
		// mouse listener.
		try {
			action.perform( TradingClient.getInstance(), SimulationMgr.getParent(manager) );
		} catch (Exception e) {
			Log.error( e );
		}
	}

	@Override
    public void dispose() {
		super.dispose();

		// Runs after the window is released, so the manager's next showDialog creates a new dialog
		// instead of reusing this one.
		SimulationMgr.setDialog(manager, null);
	}

	static JTextArea getOutputArea(SimulationDialog dialog) { return dialog.outputArea; }

    static void invokeRunSelected(SimulationDialog dialog) { dialog.runSelected(); }

};
