package jclient.action;

/**
 * The help addresses of the applications, taken from the quick links (HelpMenu's links resource):
 * the link named "&lt;application title&gt; Help" when there is one, otherwise the Quick Start
 * Guide link.
 */
public class HelpLinks {
    private HelpLinks() {
    }

    /** The help address for the application with this title; null when the links name none. */
    public static String getHelpUrl(String appTitle) {
        String[] lines = HelpMenu.readLinks();
        String wanted = (appTitle == null ? "" : appTitle.trim()) + " Help";
        for (int i = 0; i < lines.length; i++) {
            int eq = lines[i].indexOf('=');
            if (eq > 0 && lines[i].substring(0, eq).trim().equalsIgnoreCase(wanted)) {
                return lines[i].substring(eq + 1).trim();
            }
        }
        return new QuickLinkList(lines).findQuickStartUrl();
    }
}
