package jclient;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import chart.settings.ChartWindowManager;
import com.ib.chart.ChartWindow;
import com.ib.chart.settings.gui.TemplateDialog;
import trader.common.tag.FieldTag;

/**
 * What the page menus offer for charts: charts need a display, and a contract or sub chart can be
 * added only while a chart window is open (and, for a sub chart, has room for one more).
 */
public class ChartSupport {
    public static final ChartSupport INSTANCE = new ChartSupport();

    private final TemplateManager templateManager = new TemplateManager();

    public static boolean isEnabled() {
        return !GraphicsEnvironment.isHeadless();
    }

    public boolean canAddSubChart() {
        ChartWindow window = ChartWindowManager.getVisibleWindow();
        return window != null && window.canAddSubchart();
    }

    public boolean canAddContract() {
        return ChartWindowManager.getVisibleWindow() != null;
    }

    public TemplateManager getTemplateManager() {
        return templateManager;
    }

    /** The chart templates (saved chart settings). */
    public static class TemplateManager {
        private final MenuFactory menuFactory = new MenuFactory();

        public MenuFactory getMenuFactory() {
            return menuFactory;
        }
    }

    /** Menu items that open the template dialog for the visible chart window, or for the defaults. */
    public static class MenuFactory {
        public JMenuItem createItem(FieldTag tag) {
            JMenuItem item = new JMenuItem(tag.getText());
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    TradingClient client = TradingClient.getInstance();
                    new TemplateDialog(client.getMainFrame(), ChartWindowManager.getVisibleWindow(), client).setVisible(true);
                }
            });
            return item;
        }
    }
}
