/*
 * Button action that closes the option-exercise preview dialog without recording any result. Its
 * button label comes from the tag passed to the constructor.
 */
package trader.order.confirm;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

class CloseDialogAction extends TaggedAction {

    final OptionExercisePreviewDialog dialog;

    CloseDialogAction(final OptionExercisePreviewDialog dialog, final FieldTag labelTag) {
        super(labelTag);
        this.dialog = dialog;
    }

    @Override
    public void performAction(final ActionEvent e) {
        dialog.dispose();
    }
}
