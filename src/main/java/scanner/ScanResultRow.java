package scanner;

import jclient.Contract2;
import jclient.OrderContext;

/**
 * A table row of one ranked contract of a scan result. The row keeps the scan's contract (rank,
 * legs, projection...) and, once the client has resolved it, the trading context of the
 * contract that the row's market data columns show.
 */
public class ScanResultRow extends ScannerRow implements ScanResultListener {
    private Contract contract;
    private ScanResponse response;
    private String error;

    public ScanResultRow(Contract contract, ScanResponse response, ScannerTable2 table) {
        super(table);
        this.contract = contract;
        this.response = response;
        if (contract != null && contract.getContractId() > 0) {
            // The scan sends contract ids only: the row's contract is looked up and its market data asked for.
            jclient.TradingClient.getInstance().getSecDefProcessor().requestSecDefById(contract.getContractId(), "SMART", "scan",
                    (answer, client, model) -> {
                        if (answer.getDefinitions().size() > 0) {
                            OrderContext oc = client.getOrderContexts().forContract((elrelin.SecDef) answer.getDefinitions().get(0));
                            client.getMarketDataManager().subscribe(oc);
                            javax.swing.SwingUtilities.invokeLater(() -> {
                                setSource(oc);
                                // the page's quote helpers (RFQ, CTT) take the resolved row
                                if (getTable() != null && getTable().getOwner() != null)
                                    getTable().getOwner().onRowsChanged(getTable().getContractRows());
                            });
                        }
                    });
        }
    }

    /** The scan's contract of the row (TableRow.getContract() is the trading context). */
    @Override
    public Contract getScanContract() {
        return contract;
    }

    @Override
    public void setSource(OrderContext context) {
        setContext(context);
    }

    @Override
    public void onScanError(Contract contract, ScanResponse scanResponse) {
        this.response = scanResponse;
        this.error = scanResponse == null ? null : scanResponse.getErrorText();
        setDescription(error);
        refresh();
    }

    @Override
    public void onScanResult(Contract contract, ScanResponse scanResponse) {
        this.contract = contract;
        this.response = scanResponse;
        if (this.error != null)
            setDescription(null);
        this.error = null;
        refresh();
    }

    public ScanResponse getResponse() {
        return response;
    }

    /** The scan's contract of the row, which carries the row's frozen state. */
    public Contract state() {
        return contract;
    }

    /** Shows the contract's market data as frozen when the scan marked the row frozen. */
    public void applyFrozen(Contract2 ec) {
        if (contract != null && contract.isFrozen() && ec != null) {
            ec.marketData().setFrozen(true);
        }
        refresh();
    }
}
