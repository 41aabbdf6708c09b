/*
 * Runnable that passes a clicked cell's row and column to the table's submitRow, which acts only
 * when the column is the RFQ submit column.
 */
package trader.order.confirm.muni;

/**
 *  submit the row in the table
 */
class CellUpdateTask
        implements Runnable
{
    final int row;
    final int column;
    final CellMouseListener owner;

    CellUpdateTask( CellMouseListener owner, int row, int column )
    {
        this.owner = owner;

        this.row = row;
        this.column = column;
    }

    public void run() {
        ComparableBondsTable.submitRowAt(owner.table,row,column);
    }
}
