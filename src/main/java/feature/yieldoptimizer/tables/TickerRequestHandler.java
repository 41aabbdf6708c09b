/*
 * Selection target that passes chosen securities on to its TickerRequestTable's addFromSelection,
 * and reports the window of that table's application as its own window.
 */
package feature.yieldoptimizer.tables;

import java.awt.Window;

import jclient.ClientWindow;
import jclient.TableLocation;

import elrelin.SecDefList;
import elrelin.SelectionTarget;

class TickerRequestHandler
implements SelectionTarget
{
  
  public Window getWindow() {
    return TickerRequestTable.getApp(this.owner).getWindow();
  }
  
  public void select(TableLocation row, SecDefList selection, ClientWindow window) {
    this.owner.addFromSelection(row, selection, window);
  }
  
  TickerRequestHandler(TickerRequestTable owner) {
    this.owner = owner;
  }
  
  final TickerRequestTable owner;
}
