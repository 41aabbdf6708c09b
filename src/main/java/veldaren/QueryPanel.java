package veldaren;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jalrorio.QueryContext;
import jalrorio.QuerySource;

import ji18n.Language;

/**
 * A search panel over a query source: a text field per searched field (at most five) and a Find
 * button. Find, or Enter in a field, runs the query; its result comes back on the event thread
 * and the panel shows how many rows matched. The query is closed when the panel leaves the screen.
 */
public class QueryPanel extends JPanel {
    private final QuerySource source;
    private final String[] fields;
    private final JTextField[] terms;
    private final JLabel status = new JLabel(" ");
    private final QueryContext context = new QueryContext();
    CallbackQuery query;

    public QueryPanel(QuerySource source, String[] fields) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.source = source;
        this.fields = fields;
        this.terms = new JTextField[Math.min(5, fields.length)];
        ActionListener listener = new OwnerActionListener(this);
        for (int i = 0; i < terms.length; i++) {
            terms[i] = new JTextField(10);
            terms[i].addActionListener(listener);
            add(new JLabel(Language.getText(fields[i])));
            add(terms[i]);
        }
        JButton find = new JButton(Language.getText("Find"));
        find.addActionListener(listener);
        add(find);
        add(status);
    }

    static void performAction(QueryPanel panel) {
        panel.runQuery();
    }

    private void runQuery() {
        if (query == null) {
            query = new CallbackQuery(source, fields, false, false, true, 0, 0, 0, this);
        }
        context.clear();
        query.runQuery(term(0), term(1), term(2), term(3), term(4), context);
    }

    private String term(int i) {
        return i < terms.length ? terms[i].getText() : "";
    }

    void queryFinished(CallbackQuery finished, boolean found) {
        if (finished == query) {
            status.setText(found ? context.size() + " " + Language.getText("found") : Language.getText("No_match"));
        }
    }

    void queryClosed() {
        context.clear();
        status.setText(" ");
    }

    @Override
    public void removeNotify() {
        if (query != null) {
            query.close();
        }
        super.removeNotify();
    }
}
