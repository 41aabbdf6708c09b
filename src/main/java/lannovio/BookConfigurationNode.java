/*
 * Settings page for the book, placed under a parent configuration section with the BOOK_SETTINGS
 * label. Its component is a BookConfigPanel built over the BookConfig given at construction.
 */
package lannovio;

import javax.swing.JComponent;

import belvalio.IContentProvider;

import trader.common.tag.TagLabels;
import trader.configuration.data.ConfigPage;
import trader.configuration.data.ConfigSection;

public class BookConfigurationNode extends ConfigPage {
    private final BookConfig config;

    public BookConfigurationNode(ConfigSection parent, BookConfig config) {
        super(TagLabels.BOOK_SETTINGS, parent);
        this.config = config;
    }

    @Override
    public JComponent createComponent(IContentProvider contentProvider) {
        return new BookConfigPanel(this.config);
    }
}
