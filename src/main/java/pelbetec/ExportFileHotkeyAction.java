package pelbetec;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;

import jclient.TradingClient;

/**
 * A hotkey that exports the symbols of the selected rows to a file the user chooses, one a line.
 */
public class ExportFileHotkeyAction extends HotkeyAction {

	public ExportFileHotkeyAction() {
		super("Export_Contracts");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		String text = PageEditCopy.toText(selectionOf(c));
		JFileChooser chooser = new JFileChooser();
		if (chooser.showSaveDialog(c) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		try (FileWriter out = new FileWriter(file)) {
			out.write(text);
		} catch (IOException e) {
			throw new HotkeyException("Cannot write " + file, e);
		}
	}
}
