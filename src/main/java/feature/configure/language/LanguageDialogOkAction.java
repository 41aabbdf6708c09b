/*
 * A button action that reads the dialog's current selection and applies it through
 * LanguageDialog's static helpers, then disposes the dialog.
 */
package feature.configure.language;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

class LanguageDialogOkAction extends BaseAction {
		
	final LanguageDialog dialog;
	
	LanguageDialogOkAction(LanguageDialog dialog, String name) {
		super(name);
		this.dialog = dialog;
	}

	
	@Override
    public void actionPerformed(ActionEvent ignored) {
		LanguageDialog.applySelection(this.dialog, LanguageDialog.getSelection(this.dialog));
        this.dialog.dispose();
    }	
}
