/*
 * States of the confirm wizard: each gives its neighbouring state, or null at an end, builds its
 * page and releases it on reset.
 */
package trader.order.confirm.muni;

import feature.wizard.WizardHost;
import feature.wizard.WizardPage;

interface WizardState
{
    public WizardState previousState();
    public void reset();
    public WizardState nextState();
    public WizardPage createPage( WizardHost host );
}
