package trader.order.confirm.muni;

import feature.wizard.WizardHost;
import feature.wizard.WizardPage;

/**
 *  last wizard state, showing the confirmation page
 */
class SubmitWizardState
    implements WizardState
{
    final ConfirmWizard owner;

    SubmitWizardState( ConfirmWizard owner )
    {
        this.owner = owner;
    }

    /**
     *  returns null if the current state is the final state
     */
    public WizardState nextState() {
        return null;
    }

    /**
     *  returns null if the state is the initial state
     */
    public WizardState previousState() {
        return owner.getInitialState(owner);
    }

    /**
     *  creates the confirmation page, sized to the summary panel and
     *  given the summary's selections
     */
    public WizardPage createPage( WizardHost host ) {
        owner.getConfirmation(owner).setWizardListener(host);
        // This mirrors InitialWizardState, so moving back and forth keeps each page at least as
        // large as the other.
        owner.fitComponent(owner.getConfirmation(owner).getPanel(),
            owner.getSummary(owner));

        // Selections are copied from the summary each time this page is shown, so changes made
        // after going back are picked up.
        owner.getConfirmation(owner).setSelections(owner.
            getSummary(owner).getSelections());

        // The wizard view is returned as the page. The panel is used only for sizing.
        return (WizardPage) owner.getConfirmation(owner).getWizard();
    }

    /**
     *  releases the confirmation step
     */
    public void reset() {
        owner.getConfirmation(owner).release();
    }
}
