/*
 * Blinks a component's background between the colour scheme's highlight and background colours as
 * the animation advances its fraction, repainting after each change.
 */
package feature.selector.menu;

import javax.swing.JComponent;

import obtator.veldaren.plaf.ColorScheme;

class BlinkEffect extends jutils.thread.Animation {

    public BlinkEffect(JComponent component) {
        super(component, 4, 200);
    }

    @Override
    protected void step(double fraction) {
        // Scales the fraction to a step index, e.g. 0.3 gives 1 (odd, background) and 0.6 gives 2
        // (even, highlight); with mode nonzero the background colour is set on every step.
        int i = (int) (fraction * 4d);
        if (SelectorDialog.mode == 0) {
            if (i % 2 != 0) {
                getComponent().setBackground(ColorScheme.getInstance().getBackground());
                getComponent().repaint();
                return;
            }
            getComponent().setBackground(ColorScheme.getInstance().getHighlight());
        }
        if (SelectorDialog.mode != 0) {
            getComponent().setBackground(ColorScheme.getInstance().getBackground());
        }
        getComponent().repaint();
    }
}
