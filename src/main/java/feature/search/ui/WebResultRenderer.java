/*
 * Renders a web result as a link, showing its title, that opens its URL in the default browser.
 */
package feature.search.ui;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;

import javax.swing.JComponent;

import feature.search.SearchItemParent;
import feature.search.web.WebResult;
import jutils.Log;

/**
 * A web result: a link with its title that opens its address in the browser.
 */
class WebResultRenderer extends ResultRenderer {
    WebResultRenderer(SearchResultsPanel panel, Object unused) {
        super(panel);
    }

    JComponent render(SearchItemParent result) {
        // Accepts only a WebResult; any other result type throws ClassCastException.
        final WebResult web = (WebResult) result;
        // The final false means this link is never shown as disabled.
        return SearchResultsPanel.actionLink(panel, web.getTitle(), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // A malformed URL or missing browse support throws, and the error is only
                    // logged.
                    Desktop.getDesktop().browse(new URI(web.getUrl()));
                } catch (Exception ex) {
                    Log.error(ex);
                }
            }
        }, false);
    }
}
