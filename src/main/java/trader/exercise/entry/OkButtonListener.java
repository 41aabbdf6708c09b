/*
 * Each OK click calls onOk on the dialog given at construction; the listener itself keeps no state
 * and checks nothing.
 */
package trader.exercise.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK validates and submits the request (onOk).
 */
class OkButtonListener implements ActionListener
{
    final ExerciseOrderDialog dialog;

    OkButtonListener(ExerciseOrderDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e)
    {
        dialog.onOk();
    }
}
