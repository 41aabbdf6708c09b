package feature.wizard;

/**
 * Told when a page of a wizard changes what it lets the user do (next, finish).
 */
public interface WizardListener {
    void pageChanged(WizardPage page);
}
