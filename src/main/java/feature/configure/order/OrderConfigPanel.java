package feature.configure.order;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import belvalio.OrderDefault;

/**
 * Edits the selected order preset: applying the defaults loads the selected entry's content into
 * the editor.
 */
class OrderConfigPanel
    extends JPanel
{
    OrderConfigPanel(OrderConfigItem editor)
    {
        super(new BorderLayout());
        this.editor = editor;
        add(editor.getSecondaryComponent(), BorderLayout.CENTER);
    }

    static OrderConfigItem getEditor(OrderConfigPanel panel)
    {
        return panel.editor;
    }

    static Selection getSelection(OrderConfigPanel panel)
    {
        return panel.selection;
    }

    /** Selects a preset and loads it into the editor on the UI thread. */
    void select(OrderDefault content)
    {
        selection.current = new Entry(content);
        SwingUtilities.invokeLater(new ApplyOrderDefaultTask(this));
    }

    /** The entry chosen in the preset list. */
    static class Selection
    {
        Entry getCurrent()
        {
            return current;
        }

        private Entry current;
    }

    /** One preset entry. */
    static class Entry
    {
        Entry(OrderDefault content)
        {
            this.content = content;
        }

        OrderDefault getContent()
        {
            return content;
        }

        private final OrderDefault content;
    }

    private final OrderConfigItem editor;
    private final Selection selection = new Selection();
}
