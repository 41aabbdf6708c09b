/*
 * Background task that flashes a MenuButton. It posts a ColorUpdater four times, alternating the
 * highlight and null with sleep(100) between posts, then calls actionPerformed(null) on the
 * button's action, which must be a PopupMenuController.
 */
package feature.selector.menu;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import obtator.veldaren.plaf.ColorScheme;

import jutils.Log;
import jutils.TaskBase;

class FlashThread extends TaskBase {
    final MenuButton owner;

    FlashThread(MenuButton owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void run() {
        int i = 0;
        while (i < 4) {
            if (SelectorDialog.mode != 0) {
                return;
            }
            // The i++ takes effect after the parity test, so posts 0 and 2 use the highlight and
            // posts 1 and 3 use null.
            SwingUtilities.invokeLater(new ColorUpdater(owner, (i++ % 2 == 0) ? ColorScheme.getInstance().getHighlight() : null));

            try {
                // An interrupt is logged and the flashing continues.
                sleep(100);
            } catch (InterruptedException e) {
                Log.error(e);
            }

            if (SelectorDialog.mode != 0) {
                break;
            }
        }
        // A null action ends the task without a call; an action of any other type fails the cast
        // below.
        Action targetAction = owner.getAction();
        if (SelectorDialog.mode == 0) {
            if (targetAction == null) {
                return;
            }
            targetAction = owner.getAction();
        }
        ((PopupMenuController) targetAction).actionPerformed(null);
    }
}
