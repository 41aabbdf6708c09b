/*
 * Callback that receives a batch's buffered security definitions when its processor submits.
 */
package elrelin.batch;

import elrelin.SecurityDefinitionList;

public interface BatchDefinitionReceiver {
  public void receive(SecurityDefinitionList definitions);
}
