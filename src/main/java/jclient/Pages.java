package jclient;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTabbedPane;
import javax.swing.Timer;

import jutils.Log;

/** The pages of the session as the diagnostic hotkeys reach them: the news, the open tabs, the SLB page. */
public class Pages {
    private final TradingClient client;
    private final News news = new News();
    private final Slb slb = new Slb();

    Pages(TradingClient client) {
        this.client = client;
    }

    public News news() {
        return news;
    }

    public trader.tab.TabManager tabs() {
        return client.getTabManager();
    }

    public Slb slb() {
        return slb;
    }

    /** The news items shown for the session's contracts. */
    public class News {
        /** Drops one news item of the contract, or all of them when all is set. */
        public void removeItem(OrderContext contract, String itemId, boolean all) {
            if (contract == null) {
                Log.info("select contract first");
                return;
            }
            if (all) {
                contract.newsInfo().clear();
            } else if (itemId != null) {
                contract.newsInfo().remove(itemId);
            }
            client.refresh();
        }

        /** The contracts with news items and the number of items. */
        public String health() {
            int contracts = 0;
            int items = 0;
            for (Object o : client.contractRegistry().all()) {
                int n = ((OrderContext) o).newsInfo().size();
                if (n > 0) {
                    contracts++;
                    items += n;
                }
            }
            return "news items: " + items + " of " + contracts + " contracts";
        }
    }

    /** The securities lending page. */
    public class Slb {
        private final Blinker blinker = new Blinker();

        public Blinker blinker() {
            return blinker;
        }
    }

    /** Makes the tab of the SLB page blink a few times to draw the eye to new lending data. */
    public class Blinker {
        public void push() {
            final JTabbedPane tabs = client.getMainWindow() == null ? null : client.getMainWindow().getPages();
            final int index = tabs == null ? -1 : tabs.indexOfTab("SLB");
            if (index < 0) {
                Log.info("No SLB page to blink");
                return;
            }
            final Color normal = tabs.getForegroundAt(index);
            final Timer timer = new Timer(300, null);
            timer.addActionListener(new ActionListener() {
                private int count;

                public void actionPerformed(ActionEvent e) {
                    tabs.setForegroundAt(index, ++count % 2 == 1 ? Color.RED : normal);
                    if (count >= 6) {
                        timer.stop();
                    }
                }
            });
            timer.start();
        }
    }
}
