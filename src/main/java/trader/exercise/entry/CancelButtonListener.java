/*
 * Hands each Cancel click to ExerciseOrderDialog.cancel for the one dialog given at construction;
 * the listener keeps no other state.
 */
package trader.exercise.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel closes the dialog without a request.
 */
class CancelButtonListener implements ActionListener
{
    final ExerciseOrderDialog dialog;

    CancelButtonListener(ExerciseOrderDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e)
    {
        ExerciseOrderDialog.cancel(dialog);
    }
}
