package jclient;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import javax.swing.SwingUtilities;

import feature.messages.MessageSettings;
import jclient.record.NamedListMap;
import jclient.record.RecordSelectionHandler;
import veldaren.MessageFilterDialog;

/**
 * Marks contracts' market data as delayed (or real time again) and tells their listeners. While
 * its info message is shown, top data turning delayed is first listed in the delayed-data notice
 * (MessageFilterDialog, a line "exchange, type, symbols"); the contracts are marked delayed when
 * the user keeps delayed data. Once the message is switched off they are marked at once.
 */
public class DelayedData implements RecordSelectionHandler {
    private MessageFilterDialog dialog;

    public void start(final OrderContext contract) {
        if (!MessageSettings.SHOW_INFO_MESSAGE.get()) {
            mark(contract, true);
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (dialog == null || !dialog.isDisplayable()) {
                    dialog = new MessageFilterDialog(TradingClient.getInstance().getMainFrame(), DelayedData.this);
                }
                NamedListMap tops = new NamedListMap("Top");
                tops.add(contract.getExchange() + "#" + contract.getSecType(), contract.getSymbol());
                dialog.setItems(Collections.singletonList(contract), tops, tops);
            }
        });
    }

    public void stop(OrderContext contract) {
        mark(contract, false);
    }

    /** The notice's answer: the contracts listed show delayed data when it is kept. */
    public void applySelection(Set contracts, boolean keep) {
        for (Iterator it = contracts.iterator(); it.hasNext();) {
            mark((OrderContext) it.next(), keep);
        }
    }

    private static void mark(OrderContext contract, boolean delayed) {
        contract.marketData().setDelayed(delayed);
        contract.marketData().fireUpdate();
    }
}
