package jclient;

import jfa.allocations.AllocationParams;

/**
 * Told the allocations of an advisor's rapid order once the clearing was applied to its profile:
 * they become the order's allocation parameters.
 */
class AllocationCallback implements Runnable {
  final RapidOrderPanel panel;
  final OrderCreator creator;
  final AllocationParams params;

  AllocationCallback(RapidOrderPanel panel, OrderCreator creator, AllocationParams params) {
    this.panel = panel;
    this.creator = creator;
    this.params = params;
  }

  public void run() {
    creator.setAllocationParams(params);
  }
}
