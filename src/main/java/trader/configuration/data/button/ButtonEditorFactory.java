package trader.configuration.data.button;

import javax.swing.JPanel;

import trader.common.DisplayException;

/** Makes the editor panel of a configured button and checks (and takes) what was entered in it. */
public interface ButtonEditorFactory {
	JPanel createEditor(ConfigurableButton button);

	boolean validateEditor(JPanel editor) throws DisplayException;
}
