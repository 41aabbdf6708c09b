package feature.configure.order;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ji18n.Language;

import veldaren.NumericField;

/**
 * One tab of the order preset editor: a details panel that is shown only while its visibility
 * option is checked.
 */
class OrderTabPanel
    extends JPanel
{
    OrderTabPanel(Component details)
    {
        super(new BorderLayout());
        this.details = details;
        visibilityOption.addActionListener(new VisibilityActionListener(this));
        add(visibilityOption, BorderLayout.NORTH);
        add(details, BorderLayout.CENTER);
        details.setVisible(visibilityOption.isChecked());
    }

    /** The signed price offset field of a price type row. */
    static NumericField createOffsetField()
    {
        NumericField field = new NumericField();
        field.setColumns(6);
        return field;
    }

    static Component getDetailsPanel(OrderTabPanel panel)
    {
        return panel.details;
    }

    VisibilityOption getVisibilityOption()
    {
        return visibilityOption;
    }

    /** The check box that shows or hides the details. */
    static class VisibilityOption
        extends JCheckBox
    {
        VisibilityOption(String text)
        {
            super(Language.translate(text));
        }

        boolean isChecked()
        {
            return isSelected();
        }
    }

    private final Component details;
    private final VisibilityOption visibilityOption = new VisibilityOption("Show_details");
}
