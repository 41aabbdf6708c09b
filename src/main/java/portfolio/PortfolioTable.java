package portfolio;

import jexec.ExecReportModel;
import jexec.ExecTable;

/**
 * The trades table of the portfolio tab.
 */
class PortfolioTable extends ExecTable {
    final PortfolioPanel owner;

    PortfolioTable(PortfolioPanel owner, ExecReportModel model) {
        super(model);
        this.owner = owner;
    }
}
