package feature.configure.language;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

class LanguageDialogOkAction extends BaseAction {
		
	final ChartOverlay dialog;
	
	LanguageDialogOkAction(ChartOverlay dialog, String name) {
		super(name);
		this.dialog = dialog;
	}

	
	@Override
    public void actionPerformed(ActionEvent ignored) {
		ChartOverlay.applySelection(this.dialog, ChartOverlay.getSelection(this.dialog));
        this.dialog.dispose();
    }	
}
