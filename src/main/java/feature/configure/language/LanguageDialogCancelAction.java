/*
 * A button action, labelled from a Tag, that closes the language dialog by disposing it without
 * applying any selection.
 */
package feature.configure.language;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import obtator.trader.common.tag.Tag;

class LanguageDialogCancelAction extends BaseAction{
	
	final LanguageDialog dialog;
	
	LanguageDialogCancelAction(LanguageDialog dialog, Tag tag) {
        super(tag);
        this.dialog = dialog;
    }

	
	@Override
    public void actionPerformed(ActionEvent e) {
        this.dialog.dispose();
    }
	 
}
