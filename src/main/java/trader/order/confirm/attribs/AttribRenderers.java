package trader.order.confirm.attribs;

import javax.swing.JLabel;

import feature.details.common.AttribHolder;

import jclient.FixOrder;

import norrivio.Attribute;

/**
 * Writes an entry's value on the order into a label: the attribute's value as text (prices under
 * the order's market rules), "Yes" for a set flag, nothing when the order has no value.
 */
public class AttribRenderers {
    /** Writes an entry's value into the label. */
    public interface AttribRenderer {
        void render(FixOrder order, AttribEntry entry, JLabel label);
    }

    private static final AttribRenderer VALUE = new AttribRenderer() {
        public void render(FixOrder order, AttribEntry entry, JLabel label) {
            Attribute attribute = (Attribute) ((AttribHolder) entry).getAttrib();
            Object value = attribute.getValue(order);
            if (value instanceof Boolean) {
                label.setText(((Boolean) value).booleanValue() ? "Yes" : "");
            } else {
                label.setText(value == null ? "" : attribute.formatValue(order.getMarketRules(), order));
            }
        }
    };

    /** A group shows no value of its own. */
    private static final AttribRenderer NONE = new AttribRenderer() {
        public void render(FixOrder order, AttribEntry entry, JLabel label) {
            label.setText("");
        }
    };

    private AttribRenderers() {
    }

    public static AttribRenderer forAttrib(AttribEntry entry) {
        return entry instanceof AttribHolder && ((AttribHolder) entry).getAttrib() instanceof Attribute ? VALUE : NONE;
    }
}
