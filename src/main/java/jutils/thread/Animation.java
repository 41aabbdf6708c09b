package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Steps a component through an animation on the Swing event thread: steps calls, delay ms apart,
 * each with the fraction done (0..1).
 */
public abstract class Animation {
    private final JComponent component;
    private final int steps;
    private final Timer timer;
    private int step;

    protected Animation(JComponent component, int steps, int delay) {
        this.component = component;
        this.steps = Math.max(1, steps);
        timer = new Timer(delay, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                tick();
            }
        });
    }

    public JComponent getComponent() {
        return component;
    }

    /** The component animated (null when the animation serves several). */
    public JComponent getTarget() {
        return component;
    }

    public void start() {
        step = 0;
        onStart();
        timer.restart();
    }

    public void stop() {
        timer.stop();
        onStop();
    }

    public boolean isRunning() {
        return timer.isRunning();
    }

    private void tick() {
        step++;
        step((double) step / steps);
        if (step >= steps) {
            stop();
        }
    }

    protected void step(double fraction) {
        onStep(fraction);
    }

    protected void onStep(double fraction) {
    }

    protected void onStart() {
    }

    protected void onStop() {
    }
}
