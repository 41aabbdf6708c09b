/*
 * Calls step on the Swing event thread once per timer tick with a zero-based index, then stops the
 * timer and calls done after the last step. start resets the index, while stop halts without
 * calling done.
 */
package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * An animation in count steps delay ms apart on the Swing event thread: step(index, count) for
 * each, then done().
 */
public abstract class AnimationTimer {
    private final int count;
    private final Timer timer;
    private int index;

    protected AnimationTimer(int count, int delay) {
        this.count = Math.max(1, count);
        timer = new Timer(delay, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                tick();
            }
        });
    }

    public void start() {
        index = 0;
        timer.restart();
    }

    public void stop() {
        timer.stop();
    }

    public boolean isRunning() {
        return timer.isRunning();
    }

    /**
     * With count 3 the calls are step(0,3), step(1,3), step(2,3), then done.
     */
    private void tick() {
        step(index, count);
        index++;
        if (index >= count) {
            timer.stop();
            done();
        }
    }

    protected abstract void step(int index, int count);

    protected void done() {
    }
}
