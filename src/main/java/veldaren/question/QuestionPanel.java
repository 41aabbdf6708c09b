/*
 * Shows each item of a QuestionList as a row inside a scrolling list panel, with an OK and Cancel
 * bar beneath. Rows are built in list order, and a divider is inserted wherever the group changes
 * from the previous row. lastGroup carries that comparison from one addRow call to the next.
 * rowsByQuestion maps each item to its row. refreshView throws away and rebuilds every row, then
 * optionally repacks the enclosing window.
 */
package veldaren.question;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import obtator.veldaren.plaf.ListPanel;
import obtator.veldaren.plaf.ListPanels;
import obtator.veldaren.plaf.PlafTheme;
import veldaren.ButtonBar;
import veldaren.ScrollViewport;

import trader.common.SeparatorLine;
import trader.common.tag.TagLabels;

public class QuestionPanel extends JPanel
{
    protected static final int DIVIDER_HEIGHT = 250;

    private final QuestionList questions;
    private final ListPanel listPanel;
    /**
     * Raw map from QuestionItem to its QuestionRow; if the same item occurs twice, the later row
     * replaces the earlier one here while both stay in the list.
     */
    private final HashMap rowsByQuestion = new HashMap();
    /**
     * Null means no row has been added yet, so the first row never gets a divider.
     */
    private Object lastGroup;

    protected QuestionList getQuestions() { return questions; }
    protected ListPanel getListPanel() { return listPanel; }
    protected HashMap getRowMap() { return rowsByQuestion; }

    public QuestionPanel(QuestionList questions)
    {
        this.questions = questions;
        // Called from the constructor, as are addRow and createRow via rebuildRows, so subclass
        // overrides run before the subclass's own fields are initialised.
        this.listPanel = createListPanel();

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewport(new ScrollViewport(listPanel.getView(), false));

        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
        add(createButtonBar(), BorderLayout.SOUTH);
        rebuildRows();
    }

    protected ListPanel createListPanel()
    {
        return ListPanels.create();
    }

    private void rebuildRows()
    {
        // Reset before re-adding so the rebuilt first row is not compared with the last row of the
        // previous build.
        lastGroup = null;
        listPanel.clearItems();
        rowsByQuestion.clear();
        for (QuestionItem question : questions) {
            addRow(question);
        }
    }

    protected void addRow(QuestionItem question)
    {
        addSeparatorIfNeeded(question);
        QuestionRow row = createRow(question);
        row.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        rowsByQuestion.put(question, row);
        listPanel.addItem(row);
        // Recorded after the row is added so the next call compares against this row's group.
        lastGroup = question.getGroup();
    }

    protected void addSeparatorIfNeeded(QuestionItem question)
    {
        // Example: groups A, A, B gives a single divider before the B row. A null group on a later
        // item throws here, and a null group stored as lastGroup suppresses the next divider.
        if (lastGroup != null && !question.getGroup().equals(lastGroup)) {
            JPanel divider = new JPanel();
            divider.add(new SeparatorLine(DIVIDER_HEIGHT));
            listPanel.addItem(divider);
        }
    }

    protected QuestionRow createRow(QuestionItem question) { return new QuestionRow(this, question); }

    protected JComponent createButtonBar()
    {
        JButton btnOk = TagLabels.PANEL_OK.createButton();
        JButton btnCancel = TagLabels.PANEL_CANCEL.createButton();
        btnOk.addActionListener(new PanelOkListener(this));
        btnCancel.addActionListener(new PanelCancelListener(this));
        ButtonBar buttonBar = new ButtonBar();
        buttonBar.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, PlafTheme.current().foreground()));
        buttonBar.add(btnOk);
        buttonBar.add(btnCancel);
        buttonBar.layoutButtons();
        return buttonBar;
    }

    public void refreshView(boolean forceResize)
    {
        rebuildRows();
        revalidate();

        // Without forceResize only a revalidate happens, so the window keeps its current size.
        if (!forceResize)
            return;

        Window w = SwingUtilities.getWindowAncestor(this);

        // The panel may not be inside a window yet, in which case there is nothing to pack.
        if (w == null)
            return;

        w.pack();
    }

    /**
     * Package-level accessor so rows can reach the shared list without a public getter.
     */
    static QuestionList questionsOf(QuestionPanel panel)
    {
        return panel.questions;
    }
}
