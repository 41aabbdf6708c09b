package scanner.filter;

import java.awt.Component;

import javax.swing.JComponent;

import veldaren.spinner.NumberSpinner;
import veldaren.spinner.SpinnerControl;
import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;
import trader.common.DisplayException;

/**
 * Class to handle editing of a property using a spinner control.
 */
public class SpinnerDoubleField extends AbstractField {
    SpinnerDoubleField(String property, String description, String tooltip) {
        super(property, description, tooltip);
    }

    @Override
    public String toString() {
        return "SpinnerIntField: " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof SpinnerDoubleField) && super.equals(o);
    }

    /* (non-Javadoc)
     * @see scanner.filter.AbstractField#createNode(scanner.filter.FilterBuilder, scanner.AdvancedFilter, scanner.filter.FilterController)
     */
    @Override
    public final FilterNode createNode(FilterBuilder filterBuilder, AdvancedFilter filter, FilterController controller) {
        try {
            // The spinner is created once and reused on later calls. Only its tooltip and text are
            // refreshed.
            if(getComponent() == null) {
                /* create a spinner control */
                setComponent(createSpinner());
            }

            SpinnerControl spinner = (SpinnerControl) getComponent();
            if(getTooltip() != null) {
                spinner.setToolTipText(getTooltip());
            }
            // Shows the value this property currently has in the filter.
            spinner.setText(filter.getValue(getProperty()));

            SpinnerDoubleFieldEditor ret = new SpinnerDoubleFieldEditor(this, spinner, this, spinner);

            /* listeners are bound to the spinner's inner editor component */
            installListeners(spinner.getEditor(), ret, controller);
            return ret;
        } catch(Throwable t) {
            /* the editor's constructor declares DisplayException; pass it on unchecked */
            throw sneakyThrow(t);
        }
    }

    Component createSpinner() {
        return new NumberSpinner();
    }

    void validateValue(String value, JComponent owner) throws DisplayException {
        /* trial parse only */
        try {
            // Decimal numbers pass: "12" and "12.5" are accepted, while "abc" throws DisplayException.
            Double.parseDouble(value);
        } catch(Exception e) {
            throw DisplayException.invalidValue(value, owner);
        }
    }

    /**
     * The generic cast is erased, so the checked throwable is rethrown unchanged and unwrapped.
     * The return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
