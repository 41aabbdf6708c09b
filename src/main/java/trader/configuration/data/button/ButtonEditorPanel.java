/*
 * Hosts the editor that the owner's editor factory builds for the selected button, and shows a
 * loading label when there is no editor. Each refresh swaps in a new editor. validateContent asks
 * the same factory to check the current editor and then drops it. After a validation, the panel
 * shows no editor until the next refresh.
 */
package trader.configuration.data.button;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jutils.Log;

import trader.common.DisplayException;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;

class ButtonEditorPanel extends JPanel {

    final ButtonsController owner;

    ButtonEditorPanel(ButtonsController owner) {
        super();
        this.owner = owner;
    }

    /**
     * All children are cleared first. If the factory is null, the previous editor reference is
     * kept and added back. After the swap, this panel and the owner's container are laid out again
     * and the owner is repainted, so the change becomes visible.
     */
    public void refresh() {
        removeAll();
        if (owner.getEditorFactory() != null) {
            panel = owner.getEditorFactory().createEditor(owner.getModel().getSelectedButton());
        }
        if (panel != null) {
            add(panel);
        } else {
            showLoading();
        }
        revalidate();
        owner.getContainer().doLayout();
        owner.repaint();
    }

    private void showLoading() {
        add(loadingLabel, BorderLayout.CENTER);
    }

    private JPanel panel;
    private final JLabel loadingLabel = new TagLabel(TagLabels.LOADING_TAG);

    /**
     * Returns true when there is no editor to check. Otherwise the result stays false unless the
     * factory exists and accepts the editor. A DisplayException shows its message and counts as a
     * failure. In every case with an editor, the editor is removed afterwards.
     */
    public boolean validateContent() {
        boolean okay = false;
        if (panel != null) {
            if (owner.getEditorFactory() != null) {
                try {
                    okay = owner.getEditorFactory().validateEditor(panel);
                }
                catch (DisplayException exception) {
                    exception.showMessage();
                }
            }
            clearContent();
        } else {
            return true;
        }
        return okay;
    }

    /**
     * Does nothing when no editor is present. An exception during removal is logged and swallowed,
     * and in that case the reference is kept.
     */
    public void clearContent() {
        try {
            if (panel != null) {
                remove(panel);
            } else {
                return;
            }
            panel = null;
        }
        catch (Exception exception) {
            Log.logError(exception);
        }
    }
}
