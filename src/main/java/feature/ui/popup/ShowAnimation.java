/*
 * Drives a popup's fade-in: timer steps hand PopupPanel.onStep a rising value, and done sets 1 and
 * gives the target focus.
 */
package feature.ui.popup;

import java.awt.Component;

import jutils.thread.AnimationTimer;

/**
 * Fades the popup in over a number of steps.
 */
class ShowAnimation extends AnimationTimer {

    final PopupPanel popup;
    final Component target;

    ShowAnimation(PopupPanel popup, Component target, int steps, int delay) {
        super(steps, delay);
        this.popup = popup;
        this.target = target;
    }

    @Override
    protected void step(int index, int count) {
        // Count 5 gives 0, 0.25, 0.5, 0.75 and 1 for index 0 to 4; a count of 1 or less gives 1.
        PopupPanel.onStep(popup, count <= 1 ? 1f : (float) index / (count - 1));
    }

    @Override
    protected void done() {
        PopupPanel.onStep(popup, 1f);
        target.requestFocusInWindow();
    }
}
