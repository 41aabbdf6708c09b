package jclient;

import javax.swing.JPanel;

import feature.slb.SlbConfig;

/**
 * The securities-lending page: its switches act on the SLB section of the trader settings.
 */
class SlbPanel extends JPanel {
    final TradingClient client;

    SlbPanel(TradingClient client) {
        this.client = client;
    }

    static SlbConfig getConfig(SlbPanel panel) {
        return panel.client.getSettings().getTraderSettings().getSlbConfig();
    }

    static boolean isEnabled(SlbPanel panel) {
        return getConfig(panel).isEnabled();
    }
}
