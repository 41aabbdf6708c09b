package portfolio;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import trader.common.qfilter.QuickFilter;

/**
 * Tool bar of the portfolio tab: the account's trades panel (made only when report storage is
 * used) and the symbol quick filter.
 */
public class AccountPanel extends JPanel {
    public AccountPanel(QuickFilter symbolFilter, PortfolioConfig config, jexec.ExecReportModel model, JPanel tradesPanel) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 2));
        if (tradesPanel != null) {
            add(tradesPanel);
        }
        add(new JLabel(Language.getText("Symbol")));
        add(symbolFilter.getField());
    }
}
