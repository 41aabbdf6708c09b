/*
 * Exposes a short-sale slot and its order creator as a SlotSource for ShortSaleDialog: the order
 * size is the slot size, and automatic mode follows whether the creator is valid.
 */
package feature.blotter;

import jclient.OrderCreator;
import jclient.ShortSaleSlot;
import veldaren.SlotSource;

class SlotValidator implements SlotSource {

  final ShortSaleSlot slot;
  final OrderCreator creator;
  final TicketsPanel outer;

  SlotValidator(TicketsPanel outer, ShortSaleSlot slot, OrderCreator creator) {
    this.outer = outer;
    this.slot = slot;
    this.creator = creator;
  }

  @Override
  public int getOrderSize() {
    return slot.getSize();
  }

  @Override
  public boolean isAutomatic() {
    return creator.isValid();
  }
}
