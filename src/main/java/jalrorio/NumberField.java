package jalrorio;

import javax.swing.JTextField;

/**
 * Number entry of a combo setup (delta, underlying price). An empty or unreadable field has the
 * value Double.MAX_VALUE. Editing it marks its setup changed when the text changed.
 */
public class NumberField extends JTextField {
    private final ComboSetup owner;

    public NumberField(ComboSetup owner) {
        super(6);
        this.owner = owner;
        setHorizontalAlignment(RIGHT);
        addFocusListener(new UnderlyingFieldFocusListener(this));
    }

    static ComboSetup getOwner(NumberField field) {
        return field.owner;
    }

    public String getEditText() {
        String t = getText();
        return t == null ? "" : t.trim();
    }

    /** Shows the value; null (or Double.MAX_VALUE) empties the field. */
    public void setValue(Double value) {
        if (value == null || value.doubleValue() == Double.MAX_VALUE) {
            setText("");
        } else {
            double v = value.doubleValue();
            setText(v == Math.rint(v) && Math.abs(v) < 1e15 ? String.valueOf((long) v) : String.valueOf(v));
        }
    }

    public void setValue(double value) {
        setValue(Double.valueOf(value));
    }

    public double getDoubleValue() {
        String t = getEditText();
        if (t.length() == 0) {
            return Double.MAX_VALUE;
        }
        try {
            return Double.parseDouble(t.replace(",", ""));
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }
}
