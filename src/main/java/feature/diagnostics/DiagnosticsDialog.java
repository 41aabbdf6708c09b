package feature.diagnostics;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import feature.diagnostics.hmdssessions.HmdsSessionsPanel;
import feature.diagnostics.marketdata.MarketDataPanel;

import jclient.TradingClient;

/**
 * The diagnostics window of the private hotkey: the market data decisions of the server and the
 * open historical-data sessions, each in its own tab, with a Refresh button.
 */
public class DiagnosticsDialog
{
  private static DiagnosticsDialog instance;

  private final JDialog dialog;
  private final MarketDataPanel marketDataPanel = new MarketDataPanel();
  private final HmdsSessionsPanel sessionsPanel = new HmdsSessionsPanel();

  private DiagnosticsDialog()
  {
    dialog = new JDialog(TradingClient.getInstance() == null ? null : TradingClient.getInstance().getMainFrame(), "Diagnostics", false);
    JTabbedPane tabs = new JTabbedPane();
    tabs.addTab("Market Data", marketDataPanel);
    tabs.addTab("HMDS Sessions", sessionsPanel);
    JButton refresh = new JButton("Refresh");
    refresh.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        refresh();
      }
    });
    JPanel buttons = new JPanel();
    buttons.add(refresh);
    dialog.getContentPane().add(tabs, BorderLayout.CENTER);
    dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
    dialog.setPreferredSize(new Dimension(500, 400));
    dialog.pack();
    dialog.setLocationRelativeTo(dialog.getOwner());
  }

  void refresh()
  {
    marketDataPanel.refresh();
    sessionsPanel.refreshAsync();
  }

  /** Shows the diagnostics window, refreshed when it is already open. */
  public static void show()
  {
    if (instance == null || !instance.dialog.isDisplayable()) {
      instance = new DiagnosticsDialog();
    } else {
      instance.refresh();
    }
    instance.dialog.setVisible(true);
    instance.dialog.toFront();
  }
}
