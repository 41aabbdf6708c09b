package feature.rss.rotator;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Timer;

/**
 * Rotates the headlines of every rotator panel together: at each turn the panels load their next
 * entry, which then fades in from the background colour.
 */
public class RotatorHost {
	private static final RotatorHost INSTANCE = new RotatorHost();

	/** Time each headline is shown, in ms. */
	private static final int PERIOD = 5000;

	private final List panels = new ArrayList();
	private final RotationAnimator animator = new RotationAnimator(this, 20, 40);
	private final Timer rotation = new Timer(PERIOD, new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			rotate();
		}
	});

	public static RotatorHost getInstance() {
		return INSTANCE;
	}

	/** Takes the panel into the rotation; it loads once its model is ready. */
	public synchronized void addPanel(RotatorPanel panel) {
		if (!panels.contains(panel)) {
			panels.add(panel);
			Collections.sort(panels);
		}
		panel.captureBaseColor();
		panel.scheduleLoad();
		if (!rotation.isRunning()) {
			rotation.start();
		}
	}

	/** The time each headline is shown, in ms (the news settings' alternation delay). */
	public void setDelay(int delay) {
		rotation.setDelay(delay);
		rotation.setInitialDelay(delay);
	}

	public synchronized void removePanel(RotatorPanel panel) {
		panels.remove(panel);
		if (panels.isEmpty()) {
			rotation.stop();
			animator.stop();
		}
	}

	private synchronized RotatorPanel[] getPanels() {
		return (RotatorPanel[]) panels.toArray(new RotatorPanel[panels.size()]);
	}

	/** A panel has loaded: the hand cursor of every loaded panel follows its entry. */
	public void refresh() {
		RotatorPanel[] list = getPanels();
		for (int i = 0; i < list.length; i++) {
			if (list[i].isLoaded()) {
				list[i].onShow(true);
			}
		}
	}

	/** The news font changed. */
	public void applyFont(Font font) {
		RotatorPanel[] list = getPanels();
		for (int i = 0; i < list.length; i++) {
			list[i].setLabelFont(font);
		}
	}

	/** The next turn: every loaded panel takes its next entry, which fades in. */
	void rotate() {
		RotatorPanel[] list = getPanels();
		for (int i = 0; i < list.length; i++) {
			list[i].loadEntry();
		}
		refresh();
		animator.start();
	}

	void onAnimationStart(Object target) {
		onAnimationStep(0, target);
	}

	void onAnimationStep(double fraction, Object target) {
		RotatorPanel[] list = getPanels();
		for (int i = 0; i < list.length; i++) {
			if (target == null || target == list[i]) {
				list[i].applyFade(fraction, false);
			}
		}
	}

	void onAnimationStop(Object target) {
		RotatorPanel[] list = getPanels();
		for (int i = 0; i < list.length; i++) {
			if (target == null || target == list[i]) {
				list[i].showFull();
			}
		}
	}
}
