/*
 * Builds the stack of notices shown on the login window. createLoginPanel checks the running Java
 * version and whether the client was launched through Web Start. It adds an upgrade notice, a Web
 * Start workaround notice, or neither, and always ends with a 4-pixel gap. Each notice is an HTML
 * pane filled from a bundle message whose placeholders take the Java version and link targets.
 */
package jclient.login;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import jutils.GlobalFlags;

import trader.common.Flags;
import trader.common.Urls;
import trader.common.url.UrlLink;

import obtator.veldaren.IconLabel;
import obtator.veldaren.html.HtmlPaneFactory;
import obtator.trader.common.Icons;

/**
 * Notices displayed on login panel, such as java upgrade notice and manual
 * webstart works.
 */
public class LoginNotices {
    /**
     * Both the text and the icon tooltip receive the arguments {java version, upgrade URL} in that
     * order, and the pane gets JavaUpgradeListener as its action listener.
     */
    private static JPanel buildUpgradePanel(String messageKey) {
        String javaVersion = System.getProperty("java.version");
        String upgradeUrl = Urls.JAVA_UPGRADE.getUrl().getValue();
        String html = ji18n.LanguageBundles.getFormattedString(messageKey, new String[] { javaVersion,
                upgradeUrl });

        final JLabel warningIcon = new IconLabel(new ImageIcon(Icons.WARNING.getImage()));
        warningIcon.setPreferredSize(new Dimension(16, 16));
        warningIcon.setToolTipText(ji18n.LanguageBundles.getFormattedString("LoginWindow_Upgrade_Java_Tool_Tip",
                new String[] { javaVersion, upgradeUrl }));

        final JComponent contentPanel = HtmlPaneFactory.getInstance().createPane(html, new JavaUpgradeListener());
        contentPanel.setBackground(null);

        final JPanel iconPanel = new JPanel(new BorderLayout());
        // The 10-pixel bottom border keeps the 16x16 icon off the lower edge beside the text.
        iconPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        iconPanel.add(warningIcon, "South");

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(contentPanel, "Center");
        panel.add(iconPanel, "East");

        // A default FlowLayout wrapper keeps the notice at its preferred size instead of
        // stretching across the box.
        JPanel wrapPanel = new JPanel();
        wrapPanel.add(panel);
        return wrapPanel;
    }

    private static JPanel buildWebstartPanel(String messageKey) {
        String javaVersion = System.getProperty("java.version");

        UrlLink urlUpgrade = Urls.JAVA_UPGRADE;
        String upgradeUrl = urlUpgrade.getUrl().getValue();
        String supportUrl = Urls.SUPPORT.getUrl().getValue();
        // The arguments are {java version, support URL, upgrade URL}, so the bundle text must use
        // these positions.
        String html = ji18n.LanguageBundles.getFormattedString(messageKey, new String[] { javaVersion,
                supportUrl, upgradeUrl });

        // The action listener does nothing; links are served by the two hyperlink handlers, one
        // opening the support page and one the upgrade link.
        JTextPane panel = HtmlPaneFactory.getInstance().createPane(html, new NoOpActionListener());
        panel.addHyperlinkListener(new SupportLinkHandler(supportUrl));
        panel.addHyperlinkListener(new UrlLinkHandler(upgradeUrl, urlUpgrade));
        panel.setBackground(null);

        JPanel wrapPanel = new JPanel();
        wrapPanel.add(Flags.wrap(panel, "Center"));
        return wrapPanel;
    }

    public static JPanel createLoginPanel() {
        JPanel outerPanel = new JPanel();
        // Notices stack vertically.
        outerPanel.setLayout(new BoxLayout(outerPanel, BoxLayout.Y_AXIS));

        // While mode is 0, an unsupported Java shows only the upgrade notice. Otherwise the Web
        // Start notice appears only when the client was launched through Web Start and the
        // workaround is reported as needed.
        int m = DemoAccount.mode;
        boolean flag = GlobalFlags.isJavaVersionSupported();
        if (m == 0) {
          if ((!flag)) {
            outerPanel.add(buildUpgradePanel("LoginWindow_Upgrade_Java_Outdated"));
            outerPanel.add(Box.createVerticalStrut(4));
            return outerPanel;
          }
          flag = SettingsLocator.isWebStart();
        }
        if (m == 0) {
          if ((!flag)) {
            outerPanel.add(Box.createVerticalStrut(4));
            return outerPanel;
          }
          flag = GlobalFlags.isWebstartWorkaroundNeeded();
        }

        if (flag) {
          outerPanel.add(buildWebstartPanel("LoginWindow_Webstart_Workaround"));
        }

        outerPanel.add(Box.createVerticalStrut(4));

        return outerPanel;
    }
}
