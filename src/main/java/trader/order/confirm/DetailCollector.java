/*
 * Walks a tree of confirm attributes depth first and appends the leaves to the list given at
 * construction, so the list follows tree order. A leaf that is an AttribHolder is kept only when
 * its wrapped attribute's class is in neither OrderConfirmPanel2.getAttribClasses() nor the
 * owner's filter. A leaf that is not a holder is added as it is.
 */
package trader.order.confirm;

import java.util.List;
import java.util.Set;

import feature.details.common.AttribHolder;
import feature.details.common.DetailAttrib;
import feature.details.common.itr.AttribVisitor;

import trader.order.confirm.attribs.ConfirmAttrib;

class DetailCollector implements AttribVisitor
{
  final List collected;
  final OrderConfirmPanel2 owner;

  DetailCollector(OrderConfirmPanel2 owner, List p_collected)
  {
    this.owner = owner;
    collected = p_collected;
  }

  public void visit(DetailAttrib p_attrib)
  {
    int context = OrderConfirmPanelBase.mode;
    final ConfirmAttrib attrib = (ConfirmAttrib) p_attrib;
    List children = attrib.getChildren();
    // A null child list marks a leaf; every node must be a ConfirmAttrib or the cast above throws.
    if (children == null && context == 0)
      collectDetail((ConfirmAttrib) p_attrib);
    else
      for (DetailAttrib k: (List<DetailAttrib>) children)
      {
        visit(k);
        if (context != 0)
          return;
      }
    if (context == 0)
      return;
    collectDetail((ConfirmAttrib) p_attrib);
  }

  private void collectDetail(ConfirmAttrib p_attrib)
  {
    int context = OrderConfirmPanelBase.mode;
    if ((p_attrib instanceof AttribHolder) || context != 0)
    {
      Class attribClass = ((AttribHolder) p_attrib).getAttrib()
          .getClass();
      Set attribClasses = OrderConfirmPanel2.getAttribClasses();
      if (!attribClasses.contains(
          attribClass) && context == 0)
        if (OrderConfirmPanel2.getFilter(owner) != null || context != 0)
        {
          boolean found = OrderConfirmPanel2.getFilter(owner).contains(
              attribClass);
          if (!found && context == 0)
            collected.add(p_attrib);
        } else
          collected.add(p_attrib);
      if (context == 0)
        return;
    }
    collected.add(p_attrib);
  }
}
