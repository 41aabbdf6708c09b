package portfolio;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;

/**
 * "Customize" action of the trades table: opens the column dialog of the portfolio tab.
 */
class CustomizeColumnsAction extends TaggedAction {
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
