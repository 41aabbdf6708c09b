package feature.search.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;

import feature.search.SearchItemBase;
import feature.search.SearchItemParent;
import feature.search.SearchListener;
import feature.search.local.LocalSearchItem;
import feature.search.local.SearchEntry;

/**
 * A local match: a link with the entry's name that opens its item (settings page, feature,
 * window, hotkey); a disabled entry gets the disabled background.
 */
class DefaultResultRenderer extends ResultRenderer {
    DefaultResultRenderer(SearchResultsPanel panel, Object unused) {
        super(panel);
    }

    JComponent render(SearchItemParent result) {
        if (!(result instanceof LocalSearchItem)) {
            return new JLabel(String.valueOf(result));
        }
        final SearchEntry entry = ((LocalSearchItem) result).getMatch();
        ActionListener open = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SearchItemBase item = entry.getItem();
                if (item != null) {
                    item.setListener(SearchListener.DEFAULT);
                }
            }
        };
        return SearchResultsPanel.actionLink(panel, entry.getName(), open, !entry.isEnabled());
    }
}
