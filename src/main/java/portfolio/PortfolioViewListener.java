package portfolio;

import brabeto.Position;

import jexec.OrderRejection;

/**
 * Told what the user selects in a portfolio view: a position, or an execution (order report)
 * that changes a position.
 */
public interface PortfolioViewListener {
    void onPositionSelected(Position position);

    void onExecutionSelected(OrderRejection rejection);
}
