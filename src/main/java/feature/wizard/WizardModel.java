package feature.wizard;

import java.awt.Window;

import trader.common.DisplayException;

/**
 * The pages of a wizard and the moves between them; shown by WizardLauncher.
 */
public interface WizardModel {
    boolean isFinishable();

    String getTitle();

    boolean hasNext();

    boolean hasPrevious();

    void onClose();

    WizardPage getCurrentPage(WizardHost host);

    /** @return true when the wizard may close */
    boolean cancel(Window window, WizardHost host);

    void finish(WizardHost host) throws DisplayException;

    WizardPage next(WizardHost host) throws DisplayException;

    WizardPage previous(WizardHost host);
}
