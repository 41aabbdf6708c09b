package feature.ui;

import javax.swing.JComponent;

/**
 * Draws a tooltip value.
 */
public interface TipRenderer {

    JComponent getTipComponent(Object value);
}
