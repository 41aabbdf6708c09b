/*
 * Builds a read-only window that lists the net position in one contract for each account: either
 * the single account or group passed in, or every account of the running client when the group is
 * null or "All".
 */
package jclient;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ji18n.Language;
import jexec.PositionQuantities;

/**
 * The positions each account of the session holds in one contract (only the account or group
 * asked for, unless that is "All").
 */
public class PortfolioTableFrame extends JFrame {
    public PortfolioTableFrame(Frame owner, int conid, String group, String symbol) {
        super(Language.translate("Positions") + " - " + symbol);
        DefaultTableModel model = new DefaultTableModel(
            new Object[] { Language.translate("Account"), Language.translate("Position") }, 0) {
            // Every cell refuses editing, so the table only displays the computed positions.
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        OrderContext context = new OrderContext(conid, symbol, null, null, null);
        TradingClient client = TradingClient.getInstance();
        List<String> accounts = new ArrayList<String>();
        if (group != null && !"All".equals(group)) {
            accounts.add(group);
        } else if (client != null) {
            accounts.addAll(client.getAccounts());
        }
        for (String account : accounts) {
            model.addRow(new Object[] { account, Double.valueOf(new PositionQuantities(account, context).getSize()) });
        }
        getContentPane().add(new JScrollPane(new JTable(model)));
        setSize(320, 240);
        setLocationRelativeTo(owner);
    }
}
