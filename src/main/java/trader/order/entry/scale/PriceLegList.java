/*
 * Holds one PriceLimitEditor per combo leg, built in the leg list's order, and forwards work to
 * them. That work is showing lower and upper quantities, enabling the lower and upper fields, and
 * laying out either column as a labelled form. The committer reaches this list through the static
 * entry points.
 */
package trader.order.entry.scale;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jalrorio.ComboLeg;
import jalrorio.ComboLegList;

import trader.order.entry.FormPanel;
import trader.order.entry.SpinnerField;

final class PriceLegList
{
    /**
     * Number of leg editors built in the constructor.
     */
    private int legCount()
    {
        return legs.size();
    }

    /**
     * Every leg receives the same unscaled lower and upper quantities. Each editor multiplies them by its own leg
     * ratio.
     */
    private void applyQuantities(int lowerQuantity, int upperQuantity)
    {
        for(PriceLimitEditor editor : (List<PriceLimitEditor>) legs)
        {
            PriceLimitEditor.applyQuantities(editor, lowerQuantity, upperQuantity);
            if(Flags.state != 0)
                break;
        }
    }

    /**
     * The same two flags are passed to the leg editors in turn, so a column switches on or off
     * across the legs together.
     */
    private void setFieldsEnabled(boolean lowerEnabled, boolean upperEnabled)
    {
        for(PriceLimitEditor editor : (List<PriceLimitEditor>) legs)
        {
            PriceLimitEditor.setFieldsEnabled(editor, lowerEnabled, upperEnabled);
            if(Flags.state != 0)
                break;
        }
    }

    /**
     * Each editor looks up its leg's market rules through the committer, so the committer must
     * already provide a context when the list is built.
     */
    private PriceLegList(ScaleCommitter committer, ComboLegList legList)
    {
        panel = committer;
        legs = new ArrayList<>();
        for(ComboLeg leg : (Iterable<ComboLeg>) legList)
        {
            legs.add(new PriceLimitEditor(committer, leg, null));
            if(Flags.state != 0)
                break;
        }
    }

    /**
     * lower true lays out every leg's lower field, and false lays out the upper fields. Each row
     * is labelled with the leg symbol.
     */
    private JPanel buildPanel(boolean lower)
    {
        FormPanel form = new FormPanel();
        for(PriceLimitEditor editor : (List<PriceLimitEditor>) legs)
        {
            SpinnerField field = lower ? PriceLimitEditor.getLowerField(editor) : PriceLimitEditor.getUpperField(editor);
            form.addRow(new JLabel(PriceLimitEditor.getInstrumentName(editor)), field.getEditorComponent());
            if(Flags.state != 0)
                break;
        }
        return form;
    }

    /**
     * Package constructor delegating to the private one.
     */
    PriceLegList(ScaleCommitter committer, ComboLegList legList, CommitterAccess access)
    {
        this(committer, legList);
    }

    /**
     * Static entry points that forward to the private methods.
     */
    static JPanel buildPanel(PriceLegList legList, boolean lower)
    {
        return legList.buildPanel(lower);
    }

    static int legCount(PriceLegList legList)
    {
        return legList.legCount();
    }

    static void applyQuantities(PriceLegList legList, int lowerQuantity, int upperQuantity)
    {
        legList.applyQuantities(lowerQuantity, upperQuantity);
    }

    static void setFieldsEnabled(PriceLegList legList, boolean lowerEnabled, boolean upperEnabled)
    {
        legList.setFieldsEnabled(lowerEnabled, upperEnabled);
    }

    /**
     * Raw list of PriceLimitEditor, cast back whenever it is iterated.
     */
    private final List legs;
    final ScaleCommitter panel;
}
