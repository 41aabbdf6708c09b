package trader.exercise.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The OK button is enabled only while the confirmation box is ticked.
 */
class AllowBoxListener implements ActionListener
{
    final ExerciseOrderDialog dialog;

    AllowBoxListener(ExerciseOrderDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e)
    {
        ExerciseOrderDialog.okButtonOf(dialog).setEnabled(ExerciseOrderDialog.allowBoxOf(dialog).isSelected());
    }
}
