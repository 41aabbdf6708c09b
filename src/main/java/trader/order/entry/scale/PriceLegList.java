package trader.order.entry.scale;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jalrorio.ComboLeg;
import jalrorio.ComboLegList;

import trader.order.entry.FormPanel;
import trader.order.entry.SpinnerField;

/**
 * One PriceLimitEditor per combo leg, in leg order. Each loop stops after the first leg when
 * Flags.state is non-zero.
 */
final class PriceLegList
{
    private int legCount()
    {
        return legs.size();
    }

    /**
     * Every leg receives the same unscaled i and j. Each editor multiplies them by its own leg
     * ratio.
     */
    private void applyQuantities(int i, int j)
    {
        for(PriceLimitEditor editor : (List<PriceLimitEditor>) legs)
        {
            PriceLimitEditor.applyQuantities(editor, i, j);
            if(Flags.state != 0)
                break;
        }
    }

    private void setFieldsEnabled(boolean flag, boolean flag1)
    {
        for(PriceLimitEditor editor : (List<PriceLimitEditor>) legs)
        {
            PriceLimitEditor.setFieldsEnabled(editor, flag, flag1);
            if(Flags.state != 0)
                break;
        }
    }

    private PriceLegList(ScaleCommitter scalecommitter, ComboLegList legList)
    {
        panel = scalecommitter;
        legs = new ArrayList<>();
        for(ComboLeg leg : (Iterable<ComboLeg>) legList)
        {
            legs.add(new PriceLimitEditor(scalecommitter, leg, null));
            if(Flags.state != 0)
                break;
        }
    }

    /**
     * A true flag lays out every leg's lower field, and false lays out the upper fields. Each row
     * is labelled with the leg symbol.
     */
    private JPanel buildPanel(boolean flag)
    {
        FormPanel formpanel = new FormPanel();
        for(PriceLimitEditor editor : (List<PriceLimitEditor>) legs)
        {
            SpinnerField field = flag ? PriceLimitEditor.getLowerField(editor) : PriceLimitEditor.getUpperField(editor);
            formpanel.addRow(new JLabel(PriceLimitEditor.getInstrumentName(editor)), field.getEditorComponent());
            if(Flags.state != 0)
                break;
        }
        return formpanel;
    }

    PriceLegList(ScaleCommitter scalecommitter, ComboLegList legList, CommitterAccess access)
    {
        this(scalecommitter, legList);
    }

    static JPanel buildPanel(PriceLegList legList, boolean flag)
    {
        return legList.buildPanel(flag);
    }

    static int legCount(PriceLegList legList)
    {
        return legList.legCount();
    }

    static void applyQuantities(PriceLegList legList, int i, int j)
    {
        legList.applyQuantities(i, j);
    }

    static void setFieldsEnabled(PriceLegList legList, boolean flag, boolean flag1)
    {
        legList.setFieldsEnabled(flag, flag1);
    }

    private final List legs;
    final ScaleCommitter panel;
}
