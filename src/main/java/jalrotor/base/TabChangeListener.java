/*
 * Listens for tab changes and, only when its own tab is selected, queues a TabSwitchTask on the
 * event dispatch thread, so the switch work runs after the change notification rather than inside
 * it.
 */
package jalrotor.base;

import feature.ui.ContentPanel;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
    final ContentPanel tab;
    final BaseTable table;
	final BasePanel owner;

	TabChangeListener(BasePanel o, ContentPanel tab, BaseTable table) {
	    owner = o;
	    this.tab = tab;
	    this.table = table;
	}

	public void stateChanged(ChangeEvent changeEvent) {
        if (tab.isSelectedTab()) {
            SwingUtilities.invokeLater(new TabSwitchTask(this));
	    }
	}
}
