package trader.order.confirm.muni;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JDialog;

import feature.wizard.WizardHost;
import feature.wizard.WizardModel;
import feature.wizard.WizardPage;

import jclient.OrderContext;
import jclient.StepFactory;

import trader.common.DisplayException;
import trader.common.WizardStyle;
import trader.common.tag.TagLabels;
import trader.order.confirm.WizardStep;

/**
 *  two page wizard: the summary page followed by the confirmation page.
 */
public class ConfirmWizard
    implements WizardModel
{
    private final WizardState submitState;
    private final ComparableYieldsWizardPage summary; // summary panel
    private final WizardStep confirmation;
    private final WizardState initialState;
    private WizardState currentState;
    private final JDialog dialog;

    /**
     *  creates the confirm wizard
     */
    public ConfirmWizard( JDialog dialog, MuniOrderConfirm controller, ComparableBondsTableModel model, OrderContext order, ArrayList bonds )
    {
        // Both states exist before currentState is set, and the wizard always starts on the
        // summary page.
        this.initialState = new InitialWizardState(this);
        this.submitState = new SubmitWizardState(this);
        this.currentState = initialState;
        this.dialog = dialog;

        summary = new ComparableYieldsWizardPage(controller,model,bonds);
        confirmation = StepFactory.INSTANCE.create(order);
    }

    /**
     *  returns whether the wizard summary panel can be completed
     */
    public boolean isFinishable() {
        // Finish is enabled on both pages.
        return true;
    }

    /**
     *  returns the wizard title
     */
    public String getTitle() {
        return TagLabels.CONFIRM_WIZARD_TITLE.text();
    }

    /**
     *  returns true unless the current page is the last page
     */
    public boolean hasNext() {
        // With two states this is true only on the summary page. hasPrevious is true only on the
        // confirmation page.
        return (currentState.nextState() != null);
    }

    /**
     *  returns true unless the current page is the first page
     */
    public boolean hasPrevious() {
        return (currentState.previousState() != null);
    }

    /**
     *  returns the wizard style
     */
    public WizardStyle getStyle() {
       return WizardStyle.DEFAULT;
    }

    /**
     *  called on dialog close
     */
    public void onClose() {
    }

    /**
     *  returns the current page in the state machine
     */
    public WizardPage getCurrentPage( WizardHost host ) {
        // The page is rebuilt on every call, which re-registers the host and resizes it again.
        return currentState.createPage(host);
    }

    /**
     *  resets the current page and allows the wizard to be cancelled
     */
    public boolean cancel( Window window, WizardHost host ) {
       // Only the current state's page is released. Cancelling is always allowed.
       currentState.reset();

       return true;
    }

    /**
     *  passes the selections to the confirmation step and opens its dialog
     */
    public void finish( WizardHost host ) throws DisplayException {
        // Selections are copied again here, so finishing straight from the summary page still
        // passes them on.
        confirmation.setSelections(summary.getSelections());

        // If the confirmation dialog cannot be opened, a DisplayException is raised instead of
        // returning.
        if(!confirmation.initDialog(dialog))
        {
            DisplayException de = new DisplayException("Cannot open chart"); //$NON-NLS-1$
            de.setContext(new Object());
            throw de;
        }
    }

    /**
     *  advances the state machine, exposing the next page
     */
    public WizardPage next( WizardHost host )
            throws DisplayException
    {
        // Callers must check hasNext first. On the last state nextState() is null, and createPage
        // would then throw a NullPointerException.
        currentState = currentState.nextState();

        return currentState.createPage(host);
    }

    /**
     *  regresses the state machine, exposing the previous page
     */
    public WizardPage previous( WizardHost host ) {
        // Callers must check hasPrevious first, for the same reason as next.
        currentState = currentState.previousState();

        return currentState.createPage(host);
    }

    /**
     *  makes the preferred size of target at least as large as the source
     */
    private static void fitSize( Component target, Component source )
    {
        // The target only grows, never shrinks. For example, a preferred size of 300x200 with a
        // source of 400x150 becomes 400x200.
        Dimension t = target.getPreferredSize();
        Dimension s = source.getSize();
        boolean resized = false;

        // A source with zero width or height, such as one not yet laid out, leaves the preferred
        // size untouched. doLayout still runs.
        if((s.height > 0) && (s.width > 0))
        {
            if(t.height < s.height)
            {
                t.height = s.height;
                resized = true;
            }

            if(t.width < s.width)
            {
                t.width = s.width;
                resized = true;
            }

            if(resized)
                target.setPreferredSize(t);
        }

        target.doLayout();
    }

    static WizardState getSubmitState( ConfirmWizard w )
    {
        return w.submitState;
    }

    static ComparableYieldsWizardPage getSummary( ConfirmWizard w )
    {
        return w.summary;
    }

    static WizardStep getConfirmation( ConfirmWizard w )
    {
        return w.confirmation;
    }

    static void fitComponent( Component t, Component s )
    {
        fitSize(t,s);
    }

    static WizardState getInitialState( ConfirmWizard w )
    {
        return w.initialState;
    }
}
