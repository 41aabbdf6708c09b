package feature.yieldoptimizer.tables;

import java.awt.Window;

import jclient.SelectionData;
import jclient.TableLocation;

import elrelin.SecDefRequest;
import elrelin.SelectionTarget;

/**
 * Selection target that passes chosen securities to the owning table and takes its window from the
 * table's client.
 */
class TickerRequestHandler
implements SelectionTarget
{
  
  public Window getWindow() {
    return TickerRequestTable.getApp(this.owner).getWindow();
  }
  
  public void select(TableLocation row, SecDefRequest request, SelectionData data) {
    this.owner.addFromSelection(row, request, data);
  }
  
  TickerRequestHandler(TickerRequestTable owner) {
    this.owner = owner;
  }
  
  final TickerRequestTable owner;
}
