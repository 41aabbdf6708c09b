/*
 * Holds the parts of an order preset form together with a finish callback. Only the selector, the
 * advanced control and OK are added to this panel. The static accessors hand out the parts. apply
 * copies the primary and secondary rows' units into the applied values, and finish runs the
 * callback.
 */
package feature.configure.order;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import belvalio.PriceTypeQuantityUnit;

/**
 * The order preset form: an origin selector, the primary and secondary price rows and three
 * advanced rows behind one advanced switch. OK applies the rows to the preset and then finishes.
 */
class OrderFormPanel
    extends JPanel
{
    OrderFormPanel(OriginSelector selector, PriceTypeQuantityEditor primary,
                   PriceTypeQuantityEditor secondary, PriceTypeQuantityEditor[] advanced,
                   Component advancedControl, ActionListener onFinish)
    {
        this.selector = selector;
        this.primary = primary;
        this.secondary = secondary;
        this.advanced = advanced;
        this.advancedControl = advancedControl;
        this.onFinish = onFinish;
        okButton.addActionListener(new OkActionListener(this));
        add(selector);
        add(advancedControl);
        add(okButton);
    }

    /**
     * Each call builds a new listener bound to this panel.
     */
    EnableStateListener getEnablementListener()
    {
        return new EnableStateListener(this);
    }

    static Component getSelector(OrderFormPanel panel)
    {
        return panel.selector;
    }

    static PriceTypeQuantityEditor getPrimaryEditor(OrderFormPanel panel)
    {
        return panel.primary;
    }

    static PriceTypeQuantityEditor getSecondaryEditor(OrderFormPanel panel)
    {
        return panel.secondary;
    }

    /**
     * The advanced accessors read indices 0 to 2, so the array passed in must hold at least three
     * editors, or they throw ArrayIndexOutOfBoundsException.
     */
    static PriceTypeQuantityEditor getFirstAdvancedEditor(OrderFormPanel panel)
    {
        return panel.advanced[0];
    }

    static PriceTypeQuantityEditor getSecondAdvancedEditor(OrderFormPanel panel)
    {
        return panel.advanced[1];
    }

    static PriceTypeQuantityEditor getThirdAdvancedEditor(OrderFormPanel panel)
    {
        return panel.advanced[2];
    }

    static Component getAdvancedControl(OrderFormPanel panel)
    {
        return panel.advancedControl;
    }

    /** Reads the rows back into the applied values. */
    static void apply(OrderFormPanel panel)
    {
        // Only the primary and secondary rows are read here, and the applied values stay null
        // until the first call.
        panel.appliedPrimary = panel.primary.getUnit();
        panel.appliedSecondary = panel.secondary.getUnit();
    }

    static void finish(OrderFormPanel panel)
    {
        // The callback is optional and gets a null event, so it must not read its argument.
        if (panel.onFinish != null) {
            panel.onFinish.actionPerformed(null);
        }
    }

    PriceTypeQuantityUnit getAppliedPrimary()
    {
        return appliedPrimary;
    }

    PriceTypeQuantityUnit getAppliedSecondary()
    {
        return appliedSecondary;
    }

    private final OriginSelector selector;
    private final PriceTypeQuantityEditor primary;
    private final PriceTypeQuantityEditor secondary;
    private final PriceTypeQuantityEditor[] advanced;
    private final Component advancedControl;
    private final ActionListener onFinish;
    private final JButton okButton = new JButton("OK");
    private PriceTypeQuantityUnit appliedPrimary;
    private PriceTypeQuantityUnit appliedSecondary;
}
