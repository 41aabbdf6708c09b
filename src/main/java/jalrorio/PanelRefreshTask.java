/*
 * SwingTask whose execute step calls ComboEditorPanel.update on its owner with an empty string.
 */
package jalrorio;

import veldaren.SwingTask;

/**
 * Updates the owning panel.
 */
class PanelRefreshTask extends SwingTask {
    final ComboEditorPanel owner;

    PanelRefreshTask(ComboEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        ComboEditorPanel.update(owner, "");
    }
}
