/*
 * Receives a dialog's answer: true for OK, false for Cancel or refusal.
 */
package feature.selector.menu;

public interface ResultCallback {
	void onResult(boolean result);
}
