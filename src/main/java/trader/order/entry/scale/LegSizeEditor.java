/*
 * Edits the size of one combo leg through two inputs. One is a spinner, checked against a minimum
 * and the leg ratio and turned into combo units for the panel. The other is a text field, whose
 * size becomes the leg's ratio in the ticket's combo legs. Listeners attached in addListeners call
 * back through the static entry points, which reach the private methods. lastLegSize and lastSize
 * cache the last accepted value of each input, so an apply acts on a change and puts the cached
 * value back when input is rejected.
 */
package trader.order.entry.scale;

import javax.swing.JTextField;

import jclient.OrderContext;

import jalrorio.ComboLeg;
import jalrorio.ComboLegList;
import jalrorio.ComboSpec;

import ji18n.Language;

import jmarketrules.MarketRules;

import veldaren.spinner.RuleStepModel;

import jutils.Log;
import jutils.NumberParser;

import trader.common.DisplayException;
import trader.common.document.TextInputField;
import trader.common.tag.TagLabels;

import trader.common.ChangeHandler;
import trader.order.entry.SpinnerField;

final class LegSizeEditor
{

    /**
     * The spinner gets a step model only when the market-rules lookup for the leg's rule id finds
     * rules; listeners are attached last, after the field is configured.
     */
    private LegSizeEditor(ScalePanel panel, ComboLeg leg)
    {
        this.panel = panel;
        sizeField = new SpinnerField(TagLabels.DEFAULT);
        sizeText = TextInputField.create(6, false);
        instrument = leg;
        instrumentName = instrument.getSymbol();
        sizeField.setStrict(false);
        MarketRules rules = ScalePanel.getContext(panel).getMarketRules().get(instrument.getMarketRuleId());
        if(Flags.state == 0)
        {
            if(rules != null)
                sizeField.setStepModel(new RuleStepModel(rules, instrument.getRatio()));
            addListeners();
        }
    }

    /**
     * Spinner focus and change events and text field enter and focus events each get their own
     * listener object holding this editor.
     */
    private void addListeners()
    {
        sizeField.addFocusListener(new LegSizeFocusListener(this));
        sizeField.addChangeListener(new LegSizeSpinnerListener(this));
        sizeText.addActionListener(new LegSizeEnterListener(this));
        sizeText.addFocusListener(new ScaleFieldFocusListener(this));
    }

    /**
     * Reads the text field and, when the size differs from lastSize, sets the ratio of this
     * editor's leg in the ticket's combo legs. The ratio is size divided by the combo unit size,
     * rounded: size 300 with unit size 100 gives ratio 3. When getCombo returns null, only
     * lastSize changes.
     */
    private void applySize()
    {
        int flow = Flags.state;
        int size = (int) NumberParser.parse(sizeText.getText());
        int i1;
        int i2;
        checked:
        {
            invalid:
            {
                if(flow == 0)
                {
                    // A parsed size of Integer.MAX_VALUE falls through to the same warning as a
                    // non-positive one.
                    if(size > 0)
                    {
                        i1 = size;
                        i2 = Integer.MAX_VALUE;
                        if(flow != 0)
                            break checked;
                        if(i1 != i2)
                            break invalid;
                    }
                    // reject a non-positive or unreadable size and restore the previous one
                    Log.showWarning(panel, ScalePanel.getInvalidSizeMessage());
                    sizeText.setText(String.valueOf(lastSize));
                }
                if(flow == 0)
                    return;
            }
            i1 = size;
            i2 = lastSize;
        }
        if(i1 != i2)
        {
            // lastSize is updated before the combo lookup, so repeating the same text later does
            // nothing even when no combo was found.
            lastSize = size;
            ComboSpec combo = ScalePanel.getComboSource(panel).getCombo();
            if(combo != null)
            {
                ComboLegList legList = panel.getTicket().getComboInfo().getLegs();
                int j = 0;
                while(true)
                {
                    int h;
                    legsDone:
                    {
                        if(j < legList.size())
                        {
                            ComboLeg leg = legList.get(j);
                            if(flow == 0)
                            {
                                h = leg.getLegId();
                                if(flow != 0)
                                    break legsDone;
                                // Only the leg whose id matches this editor's leg is resized;
                                // other legs keep their ratios.
                                if(h == instrument.getLegId())
                                {
                                    double unitSize = panel.getTicket().getComboInfo().getUnitSize();
                                    leg.setRatio((double)(int)Math.round(1.0D * lastSize / unitSize));
                                }
                                j++;
                            }
                            if(flow == 0)
                                continue;
                        }
                        ScalePanel.getDirtyFlag(panel).set(true);
                        ScaleRowGroup.invalidate(ScalePanel.getRowGroup(panel));
                        if(flow != 0)
                            break;
                        h = legList.isStructureChanged() ? 1 : 0;
                    }
                    // A structural change needs a new order: the list is normalized, an order
                    // context is built from the ticket's base order and these legs, and the
                    // panel's order is replaced, skipping the legs view refresh.
                    if(h != 0)
                    {
                        legList.normalize();
                        OrderContext context = ScalePanel.getOrderFactory(panel).getBuilder().createOrder(panel.getTicket().getBaseOrder(), legList);
                        panel.replaceOrder(context);
                        return;
                    }
                    // Without a structural change, the edited list goes straight into the combo's
                    // leg model and the legs view is refreshed.
                    combo.getLegModel().setLegs(legList);
                    break;
                }
                ScalePanel.getLegsView(panel).refresh();
                return;
            }
        }
    }

    /**
     * Checks the spinner size against the leg minimum and ratio, then writes the size in combo
     * units to the panel's size field and updates the selected scale. The minimum comes from
     * computeDefaultSize. Each rejection shows a warning dialog and puts lastLegSize back into the
     * field, or blank text when none was accepted yet.
     */
    private void validateAndApply()
    {
        int flow = Flags.state;
        int size = readSize();
        int minimum = computeDefaultSize();
        int i1 = size;
        int i2 = Integer.MAX_VALUE;
        if(flow == 0)
        {
            // an empty field falls back to the last size or the default
            if(i1 == i2)
            {
                // lastLegSize is Integer.MAX_VALUE until a size is accepted, so the first empty
                // field takes the minimum; that size then passes through the same checks.
                int previous = lastLegSize;
                if(flow == 0)
                    previous = previous != Integer.MAX_VALUE ? lastLegSize : minimum;
                size = previous;
                sizeField.setValueText("" + size);
            }
            i1 = size;
            i2 = minimum;
        }
        if(flow == 0)
        {
            // Example: ratio 2 and default size 5 give minimum 10, so 8 is rejected.
            if(i1 < i2)
            {
                new DisplayException(Language.format("Scale_combo_leg_size_mimimum_warning", new String[] {
                    "" + minimum
                }), sizeField).showDialog(sizeField);
                String s = lastLegSize != Integer.MAX_VALUE ? "" + lastLegSize : "";
                sizeField.setValueText(s);
                return;
            }
            i1 = size;
            i2 = lastLegSize;
        }
        if(flow == 0)
        {
            // An unchanged size stops here, before the ratio check and the scale update.
            if(i1 == i2)
                return;
            i1 = size;
            if(flow == 0)
            {
                i2 = lastLegSize;
                // roundDown is 1 when the size shrinks; with no accepted size yet, lastLegSize is
                // Integer.MAX_VALUE, so any size counts as shrinking.
                i1 = i1 < i2 ? 1 : 0;
            }
        } else
        {
            i1 = i1 < i2 ? 1 : 0;
        }
        int roundDown = i1;
        // Example: ratio 3 and size 12 give 4 units, and the size field shows 4; size 13 gives
        // 4.33 units, not within 1E-7 of a whole number, so it is rejected.
        double units = 1.0D * size / instrument.getRatio();
        double wholeUnits = (int)(roundDown != 0 ? Math.floor(units) : Math.ceil(units));
        if(flow == 0)
        {
            // the size has to be a whole multiple of the leg ratio
            if(!Log.nearlyEqual(units, wholeUnits, 1E-007D))
            {
                new DisplayException(Language.format("Scale_combo_leg_size_correction_warning", new String[] {
                    "" + instrument.getRatio()
                }), sizeField).showDialog(sizeField);
                String s = lastLegSize != Integer.MAX_VALUE ? "" + lastLegSize : "";
                sizeField.setValueText(s);
                return;
            }
            ScalePanel.getSizeField(panel).setValueText(panel.getTicket().getSizeFormatter().format(wholeUnits));
            ScalePanel.updateScale(panel, ScalePanel.getSelectedScale(panel));
        }
        // Rejected input returns before this line, so it does not become the restore value.
        lastLegSize = size;
    }

    /**
     * Returns the spinner's int value when it has a step model, otherwise its trimmed text parsed
     * as an int. Any exception, getIntValue's included, yields Integer.MAX_VALUE, which callers
     * treat as no size.
     */
    private int readSize()
    {
        int flow = Flags.state;
        int value = Integer.MAX_VALUE;
        try
        {
            SpinnerField source = sizeField;
            if(flow == 0)
            {
                if(source.getStepModel() != null)
                {
                    value = sizeField.getIntValue();
                    if(flow == 0)
                        return value;
                }
                source = sizeField;
            }
            value = Integer.parseInt(source.getValueText().trim());
        }
        catch(Exception exception)
        {
            // unparsable text leaves the size unset
        }
        return value;
    }

    /**
     * comboSize is in combo units, and the shown size is ratio times comboSize; ratio 3 and
     * comboSize of 4 show 12 and set lastLegSize. An unset comboSize blanks the field but leaves
     * lastLegSize as it was.
     */
    private void displayLegSize(int comboSize)
    {
        String s = "";
        if(Flags.state == 0)
        {
            if(!Log.isUnset(comboSize))
            {
                lastLegSize = instrument.getRatio() * comboSize;
                s = "" + lastLegSize;
            }
            sizeField.setValueText(s);
        }
    }

    /**
     * Resets the text field to this leg's default size.
     */
    private void refreshSizeText()
    {
        sizeText.setText("" + computeDefaultSize());
    }

    /**
     * Leg ratio times the ticket's default combo size, rounded to the nearest int: ratio 2 and
     * default size 1.5 give 3.
     */
    private int computeDefaultSize()
    {
        double defaultSize = panel.getTicket().getComboInfo().getDefaultSize();
        return (int)Math.round(instrument.getRatio() * defaultSize);
    }

    /**
     * Package constructor; it builds the editor through the private constructor.
     */
    LegSizeEditor(ScalePanel panel, ComboLeg leg, ChangeHandler changeHandler)
    {
        this(panel, leg);
    }

    /**
     * Static entry points let the panel and the listener classes reach this editor's private state
     * and methods.
     */
    static void displayLegSize(LegSizeEditor editor, int comboSize)
    {
        editor.displayLegSize(comboSize);
    }

    static void refreshSizeText(LegSizeEditor editor)
    {
        editor.refreshSizeText();
    }

    static SpinnerField getSizeField(LegSizeEditor editor)
    {
        return editor.sizeField;
    }

    static JTextField getSizeText(LegSizeEditor editor)
    {
        return editor.sizeText;
    }

    static String getInstrumentName(LegSizeEditor editor)
    {
        return editor.instrumentName;
    }

    static void validateAndApply(LegSizeEditor editor)
    {
        editor.validateAndApply();
    }

    /**
     * Stores size as lastLegSize and returns it, so a caller can assign and use the value in one
     * expression.
     */
    static int setLastLegSize(LegSizeEditor editor, int size)
    {
        editor.lastLegSize = size;
        return size;
    }

    static int readSize(LegSizeEditor editor)
    {
        return editor.readSize();
    }

    static void applySize(LegSizeEditor editor)
    {
        editor.applySize();
    }

    static int setLastSize(LegSizeEditor editor, int size)
    {
        editor.lastSize = size;
        return size;
    }

    private final ComboLeg instrument;
    private final String instrumentName;
    private final SpinnerField sizeField;
    private final JTextField sizeText;
    /**
     * Integer.MAX_VALUE marks that no spinner size has been accepted yet; readSize returns the
     * same value for an empty or unreadable field.
     */
    private int lastLegSize = Integer.MAX_VALUE;
    /**
     * Last size applied from the text field. It starts at 0, and applySize restores it to the text
     * on rejected input.
     */
    private int lastSize;
    final ScalePanel panel;
}
