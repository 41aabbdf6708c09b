package portfolio;

import java.awt.event.ActionEvent;

import trader.action.CustomizeLayoutAction;

/**
 * "Customize" action of the trades table: opens the column dialog of the portfolio tab.
 */
class CustomizeColumnsAction extends CustomizeLayoutAction {
    final PortfolioPanel owner;

    CustomizeColumnsAction(PortfolioPanel owner, String text) {
        super(text);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        PortfolioPanel.customizeOf(owner);
    }
}
