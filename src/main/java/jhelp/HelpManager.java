package jhelp;

import jutils.Log;

/**
 * Shows pages of the user's guide in the browser. In help mode the next click on a component
 * shows its page instead of acting (see HelpMgr).
 */
public class HelpManager {
    private static final HelpManager INSTANCE = new HelpManager();

    private boolean helpMode;

    protected HelpManager() {
    }

    public static HelpManager getInstance() {
        return INSTANCE;
    }

    /** The page address of id under the help base (system property jts.help.base). */
    public String urlFor(String id) {
        String base = System.getProperty("jts.help.base", "");
        if (Log.isEmpty(base)) {
            return id;
        }
        return base.endsWith("/") ? base + id : base + "/" + id;
    }

    public void showTopic(String id) {
        String url = urlFor(id);
        Log.info("Help topic " + url);
        try {
            jutils.UrlOpener.open(url);
        } catch (Exception e) {
            Log.warn("Cannot open help " + url + ": " + e);
        }
    }

    public void showTopic(HelpTopic topic) {
        showTopic(topic.getId());
    }

    public boolean isHelpMode() {
        return helpMode;
    }

    public void setHelpMode(boolean helpMode) {
        this.helpMode = helpMode;
    }
}
