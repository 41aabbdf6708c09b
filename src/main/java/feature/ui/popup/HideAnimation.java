/*
 * Drives a popup's fade-out: each timer step hands PopupPanel.onStep a value falling toward 0, and
 * done passes the popup to PopupPanel.onHidden.
 */
package feature.ui.popup;

import java.awt.Component;

import jutils.thread.AnimationTimer;

/**
 * Fades the popup out over a number of steps, then removes it.
 */
class HideAnimation extends AnimationTimer {

    final PopupPanel popup;
    final Component target;

    HideAnimation(PopupPanel popup, Component target, int steps, int delay) {
        super(steps, delay);
        this.popup = popup;
        this.target = target;
    }

    @Override
    protected void step(int index, int count) {
        // With count 5, index 0 gives 1 and index 4 gives 0; a count of 1 or less gives 0 and
        // avoids dividing by zero.
        PopupPanel.onStep(popup, count <= 1 ? 0f : 1f - (float) index / (count - 1));
    }

    @Override
    protected void done() {
        PopupPanel.onHidden(popup);
    }
}
