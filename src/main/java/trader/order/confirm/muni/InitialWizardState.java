package trader.order.confirm.muni;

import feature.wizard.WizardHost;
import feature.wizard.WizardPage;

/**
 *  first wizard state, showing the summary panel
 */
class InitialWizardState
    implements WizardState
{
    final ConfirmWizard owner;

    InitialWizardState( ConfirmWizard owner )
    {
        this.owner = owner;
    }

    /**
     *  returns null if the current state is the final state
     */
    public WizardState nextState() {
        // The summary page always leads to the submit state.
        return owner.getSubmitState(owner);
    }

    /**
     *  returns null if the state is the initial state
     */
    public WizardState previousState() {
        return null;
    }

    /**
     *  creates the summary page, sized to the confirmation panel
     */
    public WizardPage createPage( WizardHost host ) {
        // The host is registered before sizing. The summary then grows to at least the
        // confirmation panel's current size.
        owner.getSummary(owner).setWizardListener(host);
        owner.fitComponent(owner.getSummary(owner),owner.getConfirmation(owner).
            getPanel());

        return owner.getSummary(owner);
    }

    /**
     *  releases the summary page
     */
    public void reset() {
        // Only the summary is released. The confirmation step is left as it is.
        owner.getSummary(owner).release();
    }
}
