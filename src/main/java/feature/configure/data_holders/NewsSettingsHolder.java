/*
 * Shows the user's news settings as four check boxes, a delay combo box and the feeds panel,
 * stacked top to bottom. loadData copies the values in from NewsSettings and saveData copies them
 * back out. Both read the settings through settings(), which yields null while no client or
 * settings are loaded. In that case they leave the controls and the settings as they are.
 */
package feature.configure.data_holders;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;

import javax.swing.JComboBox;

import belvalio.NewsAlternationDelay;
import belvalio.NewsSettings;
import feature.rss.ItemLauncher;
import feature.rss.styled.NewsFeedsPanel;
import feature.configure.panels.generic.ConfigPanel;
import ji18n.Language;

/**
 * The news settings page body (the user's NewsSettings); onOK stores it.
 */
public class NewsSettingsHolder extends ConfigPanel {

    private final JCheckBox showNews = box("Show_News");
    private final JCheckBox newsIndicator = box("Display_News_Indicator");
    private final JCheckBox portfolioNews = box("Display_Portfolio_News");
    private final JCheckBox majorNews = box("Display_Major_News");
    private final JComboBox<NewsAlternationDelay> delay = new JComboBox<NewsAlternationDelay>(NewsAlternationDelay.ALL_DELAYS);
    /** The news feeds: the contracts whose headlines the main window's rotator shows. */
    private final NewsFeedsPanel feeds = new NewsFeedsPanel(ItemLauncher.DEFAULT_SOURCE, ItemLauncher.DEFAULT_SOURCE::setItems);

    public NewsSettingsHolder() {
        super();
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(showNews);
        add(newsIndicator);
        add(portfolioNews);
        add(majorNews);
        delay.setName("News_Alternation_Delay");
        // Capping the size at the preferred size keeps the vertical BoxLayout from stretching the
        // combo box across the page.
        delay.setMaximumSize(delay.getPreferredSize());
        // Check boxes are left-aligned by default, and the combo box and feeds panel are set to
        // match so the vertical BoxLayout lines them all up.
        delay.setAlignmentX(LEFT_ALIGNMENT);
        add(delay);
        feeds.setAlignmentX(LEFT_ALIGNMENT);
        add(feeds);
    }

    private static JCheckBox box(String key) {
        JCheckBox box = new JCheckBox(Language.translate(key));
        // The component name is the untranslated key, so each control stays identifiable whatever
        // the display language.
        box.setName(key);
        return box;
    }

    private static NewsSettings settings() {
        return getClient() == null || getClient().getSettings() == null ? null : getClient().getSettings().getNewsSettings();
    }

    @Override
    protected void loadData() {
        NewsSettings news = settings();
        if (news != null) {
            showNews.setSelected(news.getShowNews());
            newsIndicator.setSelected(news.getDisplayNewsIndicator());
            portfolioNews.setSelected(news.getDisplayPortfolioNews());
            majorNews.setSelected(news.getDisplayMajorNews());
            delay.setSelectedItem(news.getNewsAlternationDelay());
        }
    }

    @Override
    protected void saveData(boolean confirmed) {
        NewsSettings news = settings();
        // Without confirmation, the page reloads from the stored settings, dropping unsaved edits.
        if (!confirmed) {
            loadData();
        } else if (news != null) {
            news.setShowNews(showNews.isSelected());
            news.setDisplayNewsIndicator(newsIndicator.isSelected());
            news.setDisplayPortfolioNews(portfolioNews.isSelected());
            news.setDisplayMajorNews(majorNews.isSelected());
            news.setNewsAlternationDelay((NewsAlternationDelay) delay.getSelectedItem());
            // After storing, the main window, if one exists, is told to show the news with the new
            // values.
            if (getClient().getMainWindow() != null) {
                getClient().getMainWindow().showNews();
            }
        }
    }

    /** OK was pressed: the page's values are stored. */
    public void onOK() {
        apply(false);
    }
}
