/*
 * Renders a text result as a link titled by its attribute item. A click sets the default search
 * listener on that item, as DefaultResultRenderer does.
 */
package feature.search.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;

import feature.search.SearchItemBase;
import feature.search.SearchItemParent;
import feature.search.SearchListener;
import feature.search.local.LocalTextResult;

/**
 * A text result: a link with the attribute's title that opens it.
 */
class LocalTextResultRenderer extends ResultRenderer {
    LocalTextResultRenderer(SearchResultsPanel panel, Object unused) {
        super(panel);
    }

    JComponent render(SearchItemParent result) {
        final SearchItemBase item = ((LocalTextResult) result).getAttribute();
        // With no attribute there is nothing to open, so the result's text is shown as a plain
        // label.
        if (item == null) {
            return new JLabel(String.valueOf(result));
        }
        // The false flag means this link is never shown as disabled.
        return SearchResultsPanel.actionLink(panel, item.getTitle(), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                item.setListener(SearchListener.DEFAULT);
            }
        }, false);
    }
}
