package feature.wizard;

import java.awt.Window;

/**
 * The window that shows the pages of a wizard and its Back, Next, Finish and Cancel buttons.
 */
public interface WizardHost extends WizardListener {
    Window getWindow();

    /** Enables the buttons from the model's hasNext, hasPrevious and isFinishable. */
    void updateButtons();
}
