/*
 * Builds the descriptor array for an order: first the inherited tag and value pair, then the
 * extra-info label with the order's extra info, in that order.
 */
package trader.order.confirm;

import java.util.ArrayList;
import java.util.List;

import jclient.FixOrder;

import trader.common.tag.TagLabels;

class FieldDescriptorBuilder extends FieldDescriptorProvider
{
  @Override
  public FieldDescriptor[] buildDescriptors(FixOrder p_order)
  {
    List list = new ArrayList(4);
    FieldDescriptor descriptor = new FieldDescriptor(getTag(p_order), getValue(p_order));

    list.add(descriptor);
    list.add(new FieldDescriptor(TagLabels.EXTRA_INFO, p_order.getExtraInfo()));

    return FieldDescriptor.toArray(list);
  }
}
