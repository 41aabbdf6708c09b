package jclient;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.selectmenu.ContractMenuFlavour;

import jhmds.ContractLookupCallback;

/**
 * Looks a typed symbol up among the session's known contracts. One match goes to the callback at
 * once; several are offered in a menu under the field the symbol was typed in; none clears the
 * callback's contract.
 */
public final class ContractLookup {
    private ContractLookup() {
    }

    public static void open(String symbol, LookupSource source, final ContractLookupCallback callback, Component field,
            ContractMenuFlavour flavour) {
        String wanted = symbol == null ? "" : symbol.trim();
        List<OrderContext> found = new ArrayList<OrderContext>();
        TradingClient client = callback.getClient() != null ? callback.getClient() : TradingClient.getInstance();
        if (client != null && wanted.length() > 0) {
            for (Object o : client.getContractCache().all()) {
                OrderContext c = (OrderContext) o;
                if (wanted.equalsIgnoreCase(c.getSymbol())) {
                    found.add(c);
                }
            }
        }
        if (found.size() <= 1 || field == null || !field.isShowing()) {
            callback.onContract(found.isEmpty() ? null : found.get(0));
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        for (final OrderContext c : found) {
            JMenuItem item = new JMenuItem(c.getDescription());
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    callback.onContract(c);
                }
            });
            menu.add(item);
        }
        menu.show(field, 0, field.getHeight());
    }
}
