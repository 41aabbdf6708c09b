package jclient;

class RowValueCalculator implements jtable.layout.RowValue
{
    /**
* Sort value of a row: the remaining quantity of an order row,
* 0 for any other row.
*
* @param row Row to be examined.
* @return Value used for sorting.
*/
    public double valueOf(TableRow row){
        if (!(row instanceof jexec.OrderRow))
            return 0.0;
        // Remaining quantity; for example total 100 and filled 30 give 70. Non-order rows all sort
        // as 0.
        return ((jexec.OrderRow)row).getTotalQuantity() - ((jexec.OrderRow)row).getFilledQuantity();
    }
}
