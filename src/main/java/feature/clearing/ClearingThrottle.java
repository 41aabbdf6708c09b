/*
 * Holds choices in a KeyedList ordered by ThrottleOrder, plus a timestamp and a pending flag.
 * updateTimestamp records the current time when active or pending, and otherwise resets it to
 * zero. isIntervalElapsed is true only after more than 500 ms since a recorded time.
 */
package feature.clearing;

import jutils.AddResult;
import jutils.KeyedList;

public class ClearingThrottle
{
  private final KeyedList items;
  private long lastTime;
  private boolean pending;
  
  public ClearingThrottle()
  {
    lastTime = 0;
    pending = false;
    items = new KeyedList(new ThrottleOrder(this));
  }
  
  public int size() {return items.size();}
  
  public boolean hasTimestamp() {
    return lastTime>0;
  }
  
  public ClearingChoice get(int index) {return (ClearingChoice)items.get(index);}
 
  /**
   * True only when the list inserted the choice; any other AddResult gives false.
   */
  public boolean add(ClearingChoice choice) {
    return items.add(choice)==AddResult.INSERT;
  }
  
  public void markPending() {pending = true;}
  
  public void updateTimestamp(boolean active)
  {
    if (!active && !pending) {
      lastTime = 0;
      return;
    }
    lastTime = System.currentTimeMillis();
  }
  
  boolean needsRefresh()
  {
    // Zero or one item never needs refreshing; with two or more, a refresh is needed only if
    // nothing is pending.
    if (items.size()<=1) return false;
    return !pending;
  }
  
  public boolean isIntervalElapsed()
  {
    if (lastTime <=0) return false;
    
    // Example: lastTime 1000 gives false at 1500 (difference 500) and true at 1501.
    if ((System.currentTimeMillis()-lastTime)<=500) return false;
    
    return true;
  }
}
