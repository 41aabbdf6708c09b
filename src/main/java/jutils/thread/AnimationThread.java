package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * An animation of a target run on the Swing event thread: start(), then animate(progress) for
 * each of steps steps delay ms apart, then finish(). launch() begins it, cancel() ends it early.
 */
public abstract class AnimationThread {
    private final Object target;
    private final int steps;
    private final Timer timer;
    private int step;

    protected AnimationThread(Object target, int steps, int delay) {
        this.target = target;
        this.steps = Math.max(1, steps);
        timer = new Timer(delay, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                tick();
            }
        });
    }

    public Object getTarget() {
        return target;
    }

    public void launch() {
        timer.stop();
        step = 0;
        start();
        timer.start();
    }

    public void cancel() {
        timer.stop();
    }

    private void tick() {
        step++;
        animate((double) step / steps);
        if (step >= steps) {
            timer.stop();
            finish();
        }
    }

    protected void start() {
    }

    protected abstract void animate(double progress);

    protected void finish() {
    }
}
