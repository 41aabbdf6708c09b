/*
 * Text sink that sends action output into the simulation dialog's output area.
 */
package pelbetec.privatehk;

import jutils.TextOutput;

class DialogLogSink implements TextOutput {
	final SimulationDialog dialog;

	DialogLogSink(SimulationDialog dialog) {
		this.dialog = dialog;
	}

	public void write(String pre) {
		boolean debug = PrivateHotkeyAction.debugMode;
		// In debug mode each write replaces the whole text. Otherwise the text is appended on a
		// new line, with no leading newline when the area is empty.
		if( debug ) {
			SimulationDialog.getOutputArea(dialog).setText(pre);
			return;
		}

			if( SimulationDialog.getOutputArea(dialog).getText().length() > 0 )
			SimulationDialog.getOutputArea(dialog).setText(SimulationDialog.getOutputArea(dialog).getText()
							 + "\n" + pre);
			else
				SimulationDialog.getOutputArea(dialog).setText( pre );
	}
};
