/*
 * Holds the application's news display settings as getter/setter properties and fills in any unset
 * ones in initDefaults. When no link-pattern list exists, initDefaults creates an empty one and,
 * outside replay and debug modes, asks RssManager for default patterns;
 * DefaultLinkPatternsCallback later merges them into that same list. initDefaults also registers a
 * one-shot TradingClient callback that refreshes the paid-news flag and may switch Reuters on.
 * Because both callbacks write fields after initDefaults returns, values read right after it can
 * still change.
 */
package belvalio;

import java.util.Collection;

import feature.rss.RssManager;

import jclient.TradingClient;

import jfix.FixMessage;

import jutils.Log;

import jutils.MessageCallback;

import jxmlable.DontObfuscate;

/**
 * News settings for application
 */
public class NewsSettings implements DontObfuscate {

    /**
     * RSS news refresh interval
     */
    private belvalio.RefreshInterval m_rssRefreshInterval;
    /**
     * The display flags start true, so news shows unless a setter turns it off.
     */
    private boolean m_showNews = true;
    private boolean m_displayNewsIndicator = true;
    private boolean m_displayPortfolioNews = true;
    private ArLinkPattern m_arLinkPattern;
    private RSSFreshnessColors m_rssColors;
    /**
     * Both flags are rewritten by the TradingClient callback registered in initDefaults.
     */
    private boolean m_hasPaidNewsSupport;
    private boolean m_reutersEnabled;
    private boolean m_useAutoLogoffAsMidnight;
    private boolean m_displayMajorNews = true;

    public belvalio.RefreshInterval getRssRefreshInterval() {
        return m_rssRefreshInterval;
    }

    public ArLinkPattern getArLinkPattern() {
        return m_arLinkPattern;
    }

    public RSSFreshnessColors getRssColors() {
        return m_rssColors;
    }

    public boolean getHasPaidNewsSupport() {
        return m_hasPaidNewsSupport;
    }

    public boolean getReutersEnabled() {
        return m_reutersEnabled;
    }

    public boolean getUseAutoLogoffAsMidnight() {
        return m_useAutoLogoffAsMidnight;
    }

    /**
     * News alternation delay
     */
    private NewsAlternationDelay m_newsAlternationDelay;

    public NewsAlternationDelay getNewsAlternationDelay() {
        return m_newsAlternationDelay;
    }

    public boolean getShowNews() {
        return m_showNews;
    }

    public boolean getDisplayNewsIndicator() {
        return m_displayNewsIndicator;
    }

    public boolean getDisplayPortfolioNews() {
        return m_displayPortfolioNews;
    }

    public boolean getDisplayMajorNews() {
        return m_displayMajorNews;
    }

    public void setRssRefreshInterval(belvalio.RefreshInterval rssRefreshInterval) {
        m_rssRefreshInterval = rssRefreshInterval;
    }

    public void setHasPaidNewsSupport(boolean value) {
        m_hasPaidNewsSupport = value;
    }

    public void setReutersEnabled(boolean value) {
        m_reutersEnabled = value;
    }

    public void setUseAutoLogoffAsMidnight(boolean bUseAutoLogoff) {
        m_useAutoLogoffAsMidnight = bUseAutoLogoff;
    }

    public void setNewsAlternationDelay(NewsAlternationDelay newsAlternationDelay) {
        m_newsAlternationDelay = newsAlternationDelay;
    }

    public void setShowNews(boolean bDisplayNews) {
        m_showNews = bDisplayNews;
    }

    public void setDisplayNewsIndicator(boolean bDisplayNewsIndicator) {
        m_displayNewsIndicator = bDisplayNewsIndicator;
    }

    public void setDisplayPortfolioNews(boolean bDisplayPortfolioNews) {
        m_displayPortfolioNews = bDisplayPortfolioNews;
    }

    public void setDisplayMajorNews(boolean bDisplayMajorNews) {
        m_displayMajorNews = bDisplayMajorNews;
    }

    /**
     * Initialize defaults
     */
    public void initDefaults() {
        // Only a missing list triggers the request, so a configured list never gets defaults
        // merged in. The empty list is created before the request so the callback always has a
        // list to add to.
        if (m_arLinkPattern == null) {
            m_arLinkPattern = new ArLinkPattern();
            // we retrieve the default link pattern if
            // - not in replay mode
            // - not configured before
            // - not in debug mode
            if (!TradingClient.getInstance().isReplayMode() && !Log.isDebugEnabled()) {
                RssManager.getInstance()
                        .requestLinkPattern(new DefaultLinkPatternsCallback(this));

            }
        }
        // Each null check keeps a configured or deserialized value and replaces only absent ones.
        if (m_rssRefreshInterval == null) {
            m_rssRefreshInterval =
                    RefreshInterval.RSS_DEFAULT_INTERVAL;
        }
        if (m_rssColors == null) {
            m_rssColors = new RSSFreshnessColors();
        }
        // Each initDefaults call registers a new callback, which removes itself after its first
        // result.
        TradingClient.getInstance().addCallback(
                new MessageCallback<FixMessage>() {

                    public void onResult(FixMessage msg) {
                        // Reuters is only ever switched on here, never off. Example: flag false
                        // and client now reports paid news gives Reuters true and flag true; flag
                        // already true only refreshes the flag, leaving the user's Reuters choice
                        // alone.
                        if (!m_hasPaidNewsSupport) {
                            boolean reutersOn = TradingClient.getInstance().isPaidNewsSupported();
                            if (reutersOn) {
                                m_reutersEnabled = true;
                            }
                            m_hasPaidNewsSupport =
                                    TradingClient.getInstance()
                                            .isPaidNewsSupported();
                        } else {
                            m_hasPaidNewsSupport =
                                    TradingClient.getInstance().isPaidNewsSupported();
                        }
                        TradingClient.getInstance().removeCallback(this);
                    }
                });
        // m_rssColors is non-null here because of the check above.
        m_rssColors.initDefaults();

        // Kept last because the early return skips nothing else; a configured delay is left as is.
        if (m_newsAlternationDelay != null) {
            return;
        }
        m_newsAlternationDelay = NewsAlternationDelay.ALTERNATION_DELAY_DEFAULT;
    }

    /**
     * Same value as getReutersEnabled.
     */
    public boolean isReutersOn() {
        return getReutersEnabled();
    }

    /**
     * Receives the default news link patterns requested by NewsSettings.initDefaults and adds those
     * not yet configured to the settings' pattern list.
     */
    static class DefaultLinkPatternsCallback extends MessageCallback<Collection<LinkPattern>> {

        private final NewsSettings m_settings;

        DefaultLinkPatternsCallback(NewsSettings settings) {
            m_settings = settings;
        }

        @Override
        public void onResult(Collection<LinkPattern> patterns) {
            // A null delivery leaves the list unchanged.
            if (patterns == null) {
                return;
            }
            // The list is read when results arrive, so it is the one initDefaults created unless a
            // caller replaced it meanwhile.
            ArLinkPattern list = m_settings.getArLinkPattern();
            for (LinkPattern p : patterns) {
                // The contains check keeps patterns already configured from being added twice.
                if (!list.contains( p)) {
                    list.add( p);
                }
            }
        }
    }
}
