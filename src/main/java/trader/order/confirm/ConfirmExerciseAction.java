/*
 * Confirm action for the option-exercise preview dialog. It records result 0 and, if the
 * hide-message box is ticked, stores selection 0 with show-again turned off before closing the
 * dialog.
 */
package trader.order.confirm;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

class ConfirmExerciseAction extends TaggedAction {

    final OptionExercisePreviewDialog dialog;

    ConfirmExerciseAction(final OptionExercisePreviewDialog dialog, final FieldTag labelTag) {
        super(labelTag);
        this.dialog = dialog;
    }

    @Override
    public void performAction(final ActionEvent e) {
        // The result is set before dispose, so it is already recorded when the dialog closes.
        OptionExercisePreviewDialog.setResultOf(dialog, 0);
        if (dialog.getHideMessageBox().isSelected()) {
            dialog.getMessages().setShowAgain(false);
            dialog.getMessages().setSelection(0);
        }
        dialog.dispose();
    }
}
