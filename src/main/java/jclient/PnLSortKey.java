package jclient;

import jcolumn.summary.PnLColumn;

class PnLSortKey
    implements jexec.SortValueProvider
{

    public double getSortValue(TableRow tablerow)
    {
        boolean compatMode = App.compatMode;
        boolean flag = PnLColumn.isExcluded(tablerow);
        if (!compatMode)
        {
            if (flag)
            {
                return Double.MAX_VALUE;
            }
            flag = tablerow.getPnlCalc().supports(tablerow.getContract());
        }
        if (!flag)
        {
            return Double.MAX_VALUE;
        }
        return tablerow.getPnlCalc().compute(tablerow.getContract().getPosition(), tablerow.getQuote().getPrice());
    }

    private PnLSortKey()
    {
    }

    PnLSortKey(SumLayout layout)
    {
        this();
    }
}
