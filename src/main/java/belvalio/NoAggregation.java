/*
 * Portfolio view over a single account. Values, membership and portfolio iteration go to the
 * portfolio of the account from getAccount, and primary and secondary figures to the position
 * entry that getPosition returns for the order context. Subclasses supply only those two lookups.
 */
package belvalio;

import jalrotor.Account;

import jclient.OrderContext;

import brabeto.PositionEntry;

import trader.common.tag.FieldTag;

abstract class NoAggregation extends PortfolioAggregation {

    protected abstract Account getAccount();

    protected abstract PositionEntry getPosition(OrderContext ctx);

    @Override
    public boolean isAggregated() {
        return false;
    }

    @Override
    public boolean includesAccount(Account account) {
        // Compares references, so only the same Account instance counts as included.
        return getAccount() == account;
    }

    @Override
    public double getValue(OrderContext ctx) {
        return calculateValue(getAccount().getPortfolio(), ctx);
    }

    @Override
    public boolean contains(int accountNo) {
        return getAccount().getPortfolio().contains(accountNo);
    }

    @Override
    public void forEachPortfolio(IPortfolioAction action) {
        // The action runs exactly once, for this account's portfolio.
        action.onPortfolio(getAccount().getPortfolio());
    }

    @Override
    public double getPrimaryValue(OrderContext ctx) {
        return getPosition(ctx).getPrimaryValue();
    }

    @Override
    public double getSecondaryValue(OrderContext ctx) {
        return getPosition(ctx).getSecondaryValue();
    }

    @Override
    public String getDisplayValue(FieldTag fieldTag, OrderContext ctx, PortfolioAggregation.IPortfolioValueAccessor accessor) {
        return null;
    }
}
