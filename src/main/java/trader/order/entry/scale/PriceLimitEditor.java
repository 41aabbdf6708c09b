/*
 * Edits one combo leg's lower and upper values in two spinners, where a shown value is the combo
 * quantity times the leg ratio. Focus and change listeners call updateBounds. It divides an edited
 * value by the ratio, writes it into the committer's matching linked field and refreshes the
 * committer's summary. lowerValue and upperValue cache the last read values; the listeners compare
 * against them and reload them after each update.
 */
package trader.order.entry.scale;

import jalrorio.ComboLeg;

import jmarketrules.MarketRules;

import veldaren.spinner.RuleStepModel;

import jutils.Log;

import trader.common.tag.TagLabels;

import trader.order.entry.SpinnerField;

final class PriceLimitEditor
{
    /**
     * Both spinners share one market-rules lookup; without rules they get no step model, and
     * readValue parses their text instead.
     */
    private PriceLimitEditor(ScaleCommitter committer, ComboLeg leg)
    {
        panel = committer;
        lowerField = new SpinnerField(TagLabels.DEFAULT);
        upperField = new SpinnerField(TagLabels.DEFAULT);
        instrument = leg;
        instrumentName = instrument.getSymbol();
        lowerField.setStrict(false);
        upperField.setStrict(false);
        MarketRules rules = ScaleCommitter.getContext(committer).getMarketRules().get(instrument.getMarketRuleId());
        if(Flags.state == 0)
        {
            if(rules != null)
            {
                lowerField.setStepModel(new RuleStepModel(rules, instrument.getRatio()));
                upperField.setStepModel(new RuleStepModel(rules, instrument.getRatio()));
            }
            addListeners();
        }
    }

    private void setFieldsEnabled(boolean lowerEnabled, boolean upperEnabled)
    {
        lowerField.setEnabled(lowerEnabled);
        upperField.setEnabled(upperEnabled);
    }

    /**
     * Shows lowerQuantity and upperQuantity multiplied by the leg ratio; for example, ratio 2 and
     * lowerQuantity of 5 show "10". An unset input shows empty text. The cache is reloaded so
     * later edits compare against these values.
     */
    private void applyQuantities(int lowerQuantity, int upperQuantity)
    {
        String lowerText = "";
        String upperText = "";
        boolean unset = Log.isUnset(lowerQuantity);
        if(Flags.state == 0)
        {
            if(!unset)
                lowerText = "" + instrument.getRatio() * lowerQuantity;
            unset = Log.isUnset(upperQuantity);
        }
        if(!unset)
            upperText = "" + instrument.getRatio() * upperQuantity;
        lowerField.setValueText(lowerText);
        upperField.setValueText(upperText);
        lowerValue = readValue(lowerField);
        upperValue = readValue(upperField);
    }

    private void addListeners()
    {
        lowerField.addFocusListener(new PriceFocusListener(this));
        lowerField.addChangeListener(new PriceChangeListener(this));
        upperField.addFocusListener(new SecondPriceFocusListener(this));
        upperField.addChangeListener(new SecondPriceChangeListener(this));
    }

    /**
     * Converts an edited leg value into combo units, writes it to linkedField and refreshes the
     * committer summary. It does nothing when the value still equals previous, the cached value
     * passed in by the listener.
     */
    private void updateBounds(SpinnerField field, SpinnerField linkedField, int previous)
    {
        int flow = Flags.state;
        int value = readValue(field);
        int i2 = value;
        int i3 = previous;
        if(flow == 0)
        {
            if(i2 == i3)
                return;
            i2 = value;
            i3 = Integer.MAX_VALUE;
        }
        if(flow == 0)
        {
            // an emptied field also clears its linked field
            if(i2 == i3)
            {
                linkedField.setValueText((String)null);
                ScaleCommitter.refreshSummary(panel);
                if(flow == 0)
                    return;
            }
            i2 = previous;
            i3 = Integer.MAX_VALUE;
        }
        if(flow == 0)
        {
            // With no previous value, Integer.MAX_VALUE, roundDown is 0 and the value rounds up.
            if(i2 == i3)
            {
                i2 = 0;
            } else
            {
                i2 = value;
                if(flow == 0)
                {
                    i3 = previous;
                    i2 = i2 < i3 ? 1 : 0;
                }
            }
        } else
        {
            i2 = i2 < i3 ? 1 : 0;
        }
        // a decreasing value rounds down, otherwise up
        int roundDown = i2;
        // Example with ratio 2: previous 10 and value 7 give 3.5, rounded down to 3; previous 10
        // and value 13 give 6.5, rounded up to 7; no previous value and 7 give 4.
        double units = 1.0D * value / instrument.getRatio();
        double linkedValue = (int)(roundDown != 0 ? Math.floor(units) : Math.ceil(units));
        if(flow == 0)
        {
            SpinnerField target;
            // A result of 0 or less is replaced, when the edited field has a step model, by that
            // model's adjustment of 0 divided by the ratio; either way the result goes to
            // linkedField.
            if(linkedValue <= 0.0D)
            {
                target = field;
                if(flow == 0)
                {
                    if(target.getStepModel() != null)
                        linkedValue = field.getStepModel().adjust(Integer.valueOf(0)).doubleValue() / instrument.getRatio();
                    target = linkedField;
                }
            } else
            {
                target = linkedField;
            }
            // Formatted with the ticket size formatter of the committer's owner panel.
            target.setValueText(ScaleCommitter.getOwnerPanel(panel).getTicket().getSizeFormatter().format(linkedValue));
        }
        ScaleCommitter.refreshSummary(panel);
    }

    /**
     * Returns the step model's int value when there is one, else the trimmed text parsed as an
     * int, and Integer.MAX_VALUE on any exception.
     */
    private int readValue(SpinnerField field)
    {
        int flow = Flags.state;
        int value = Integer.MAX_VALUE;
        try
        {
            SpinnerField source = field;
            if(flow == 0)
            {
                if(source.getStepModel() != null)
                {
                    value = field.getIntValue();
                    if(flow == 0)
                        return value;
                }
                source = field;
            }
            value = Integer.parseInt(source.getValueText().trim());
        }
        catch(Exception exception)
        {
            // unparsable text leaves the value unset
        }
        return value;
    }

    /**
     * Static entry points for the listener classes and PriceLegList.
     */
    static void applyQuantities(PriceLimitEditor editor, int lowerQuantity, int upperQuantity)
    {
        editor.applyQuantities(lowerQuantity, upperQuantity);
    }

    static void setFieldsEnabled(PriceLimitEditor editor, boolean lowerEnabled, boolean upperEnabled)
    {
        editor.setFieldsEnabled(lowerEnabled, upperEnabled);
    }

    /**
     * Package constructor; it builds the editor through the private one.
     */
    PriceLimitEditor(ScaleCommitter committer, ComboLeg leg, CommitterAccess access)
    {
        this(committer, leg);
    }

    static SpinnerField getLowerField(PriceLimitEditor editor)
    {
        return editor.lowerField;
    }

    static SpinnerField getUpperField(PriceLimitEditor editor)
    {
        return editor.upperField;
    }

    static String getInstrumentName(PriceLimitEditor editor)
    {
        return editor.instrumentName;
    }

    static int getLowerValue(PriceLimitEditor editor)
    {
        return editor.lowerValue;
    }

    static void updateBounds(PriceLimitEditor editor, SpinnerField field, SpinnerField linkedField, int previous)
    {
        editor.updateBounds(field, linkedField, previous);
    }

    /**
     * Setters return the stored value so a caller can assign and use it in one expression.
     */
    static int setLowerValue(PriceLimitEditor editor, int value)
    {
        editor.lowerValue = value;
        return value;
    }

    static int readValue(PriceLimitEditor editor, SpinnerField field)
    {
        return editor.readValue(field);
    }

    static int getUpperValue(PriceLimitEditor editor)
    {
        return editor.upperValue;
    }

    static int setUpperValue(PriceLimitEditor editor, int value)
    {
        editor.upperValue = value;
        return value;
    }

    private final ComboLeg instrument;
    private final String instrumentName;
    private final SpinnerField lowerField;
    private final SpinnerField upperField;
    /**
     * Starts at 0 until applyQuantities or a listener reads the field; Integer.MAX_VALUE means the
     * field was empty or unreadable.
     */
    private int lowerValue;
    private int upperValue;
    final ScaleCommitter panel;
}
