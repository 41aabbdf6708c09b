/*
 * Loads and shows statistics for one scan result entry. registerListener asks the client's
 * security-definition processor for the entry's contract by id, with this panel as the processor,
 * and process receives the answer. The resolved order context is added to the base view and stored
 * in the entry, and its exchange is written into the entry's rows of the ScannerTable2.
 */
package scanner;

import jclient.SecDefCallback;
import jclient.OrderContext;
import jclient.SecDefProcessor;
import jclient.TradingClient;


import elrelin.SecDef;
import elrelin.SecDefList;
import elrelin.SecDefResponse;

import jutils.Log;

public class StatisticsPanel extends StatsViewBase implements SecDefProcessor {

    private ScanResultEntry panel;

    public ScanResultEntry getPanel() {
        return panel;
    }


    private ScannerTable2 getModelPanel() {
        return (ScannerTable2) getTableComponent();
    }

    public StatisticsPanel(ScanResultEntry panel, ScannerTable2 aModelPanel) {
        super(null,null,aModelPanel);
        this.panel = panel;
    }

    public void process(SecDefResponse aResponse, TradingClient aClient, SecDefCallback aErrorHanlder) {
        final boolean strict = ScannerListItem.strictChecks;

        // Progress stops whatever the response holds.
        this.getHost().getProgressModel().stopProgress();

        SecDefList lContracts = aResponse.getContracts();

        if (!strict) {
            // The response must hold exactly one contract; zero or several only log a warning.
            // This handling runs only with strictChecks off.
            if (lContracts.size() == 0 || lContracts.size() > 1) {
                Log.warn("Stats is not available for " + this.panel.toString());
                return;
            }

            SecDef lContract = (SecDef) lContracts.get(0);

            this.showStats(aClient.getOrderContexts().forContract(lContract));

            this.getClient().refresh();

            this.updateView();

        }
    }

    public void registerListener() {
        this.getClient().getSecDefProcessor().requestSecDefById(this.panel.getContract().getConId(), null, null, this);

    }

    public void showStats(OrderContext orc) {
        final boolean strict = ScannerListItem.strictChecks;

        this.addStats(orc);

        if (!strict) {
            // Rows are updated only while the entry is shown in the table; the stats are recorded
            // either way.
            if (!this.panel.isShownInTable()) {
                return;
            }
        }

        this.getModelPanel().setExchangeForRows(orc, this.panel.getFirstRow(), this.panel.getLastRow());
    }

    @Override
    public void addStats(OrderContext aOrderContext) {
        super.addStats(aOrderContext);

        this.panel.setStats(aOrderContext);

    }

}
