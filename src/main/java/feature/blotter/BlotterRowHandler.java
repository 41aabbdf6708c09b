/*
 * Connects blotter table rows to symbol lookup and to eligibility checks. A lookup sends a
 * security-definition request built from the owner entry's contract. Eligibility is read from the
 * row state kept by the owner's rows.
 */
package feature.blotter;

import jclient.OrderContext;
import jclient.SymbolLookup;
import jclient.TableRow;
import elrelin.SecDefRequest;
import jutils.Log;
import trader.common.data.table.RowEditHandler;

/**
 * Handles symbol lookups and row checks for the blotter data.
 */
class BlotterRowHandler implements RowEditHandler {

  final BlotterData owner;

  BlotterRowHandler(BlotterData owner) {
    this.owner = owner;
  }

  @Override
  public void lookupSymbol(String symbol, TableRow row) {
    // The request carries the owner entry's contract, not the row. Results come back through
    // SecDefCallback, which applies the first returned context to the same owner.
    SymbolLookup.lookup(symbol, new SecDefRequest(owner.entry.getContract(), new SecDefCallback(this)), BlotterData.getComponent(owner));
  }

  @Override
  public void onUnexpectedUpdate(OrderContext newParent, TableRow row) {
    Log.error("never called");
  }

  @Override
  public boolean isEligible(TableRow row) {
    // In mode 0 a state of 0 becomes 1 and any other state becomes 0, so only a state of 0 makes a
    // row eligible; for example, state 3 becomes 0 and returns false.
    int state = BlotterData.getRows(owner).getRowState((Object)row);
    if (TicketsPanel.mode == 0) {
      state = state == 0 ? 1 : 0;
    }
    return (state & 1) != 0;
  }
}
