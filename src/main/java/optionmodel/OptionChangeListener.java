package optionmodel;

import javax.swing.event.ChangeListener;

/**
 * Told when an option setting changes.
 */
public interface OptionChangeListener extends ChangeListener {
}
