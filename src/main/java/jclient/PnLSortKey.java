/*
 * Gives each row its P&L as a sort value; rows excluded by the P&L column, or whose calculator
 * does not support the contract, get Double.MAX_VALUE, placing them after every computed value in
 * an ascending sort.
 */
package jclient;

import jcolumn.summary.PnLColumn;

class PnLSortKey
    implements jexec.SortValueProvider
{

    public double getSortValue(TableRow row)
    {
        boolean compatMode = App.compatMode;
        boolean flag = PnLColumn.isExcluded(row);
        if (!compatMode)
        {
            if (flag)
            {
                return Double.MAX_VALUE;
            }
            flag = row.getPnlCalc().supports(row.getContract());
        }
        if (!flag)
        {
            return Double.MAX_VALUE;
        }
        return row.getPnlCalc().compute(row.getContract().getPosition(), row.getQuote().getPrice());
    }

    private PnLSortKey()
    {
    }

    PnLSortKey(SumLayout layout)
    {
        this();
    }
}
