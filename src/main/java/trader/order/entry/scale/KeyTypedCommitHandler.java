/*
 * Forwards each typed key from the component it is attached to into ScaleCommitter.onTextTyped.
 */
package trader.order.entry.scale;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyTypedCommitHandler extends KeyAdapter {
    final ScaleCommitter committer;

    KeyTypedCommitHandler(ScaleCommitter committer) {
        super();
        this.committer = committer;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        committer.onTextTyped();
    }
}
