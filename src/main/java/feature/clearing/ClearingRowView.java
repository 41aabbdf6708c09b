/*
 * Presents the FixOrder behind a jcolumn.RowSource as a ClearingRow. Each getter looks the order
 * up again through ClearingComboBox.orderOf(source), so answers follow whatever the source
 * currently holds and nothing is cached. When no order is found, object getters return null, most
 * flags return false and isMandatory returns true. The hidden flag is fixed at construction, while
 * applySource can swap the source later.
 */
package feature.clearing;

import norrivio.attribs.Clearing;

import java.util.List;

import jclient.FixOrder;

import jfa.allocations.AllocationParams;

import jfix.FixConversions;
import jfix.PositionType2;

public class ClearingRowView
       implements ClearingRow
{

  public Clearing getClearing()
  {
    FixOrder order = ClearingComboBox.orderOf(source);
    // A null order means there is no clearing to report, so null is returned instead of
    // dereferencing.
    if (order==null) return null;
    return ClearingComboBox.orderOf(source).getClearing();
  }

  public jclient.OrderContext getOwner()
  {
    FixOrder order = ClearingComboBox.orderOf(source);
    if (order==null) return null;
    return ClearingComboBox.orderOf(source).getOwner();
  }

  public AllocationParams getAllocationParams()
  {
    FixOrder order = ClearingComboBox.orderOf(source);
    if (order==null) return null;
    return ClearingComboBox.orderOf(source).getAllocationParams();
  }

  public List getValues()
  {
    FixOrder order = ClearingComboBox.orderOf(source);
    if (order==null) return null;
    // Converts the order's definition into a List through FixConversions rather than returning a
    // stored list.
    return FixConversions.toList(ClearingComboBox.orderOf(source).getDefinition());
  }

  public String getLabel()
  {
    FixOrder order = ClearingComboBox.orderOf(source);
    if (order==null) return null;
    return ClearingComboBox.orderOf(source).getLabel();
  }

  public Object getKey()
  {
    FixOrder order = ClearingComboBox.orderOf(source);
    if (order==null) return null;
    return ClearingComboBox.orderOf(source).getKey();
  }

  public String getTypeName()
  {
    FixOrder order = ClearingComboBox.orderOf(source);
    if (order==null) return null;
    // Type name, kind and primary status come from the order's definition, not from the order
    // itself.
    return ClearingComboBox.orderOf(source).getDefinition().getTypeName();
  }

  public PositionType2 getKind()
  {
    FixOrder order = ClearingComboBox.orderOf(source);
    if (order==null) return null;
    return ClearingComboBox.orderOf(source).getDefinition().getKind();
  }

  public feature.clearing.profiles.ClearingProfile[] getProfiles()
  {
    FixOrder order = ClearingComboBox.orderOf(source);
    if (order==null) return null;
    return ClearingComboBox.orderOf(source).getProfileSet().getProfiles();
  }

  public boolean isVisible()
  {
    FixOrder order = ClearingComboBox.orderOf(source);
    if (order==null) return false;
    return ClearingComboBox.orderOf(source).isVisible();
  }

  public boolean isMandatory()
  {
    FixOrder order = ClearingComboBox.orderOf(source);
    // With no order the row is treated as mandatory; otherwise mandatory is the negation of
    // isOptional.
    if (order==null) return true;
    return !ClearingComboBox.orderOf(source).isOptional();
  }

  /**
   * Reports the hidden flag given to the constructor, which the one-argument constructor sets to
   * false.
   */
  public boolean isHidden() {return readOnly;}

  public boolean isSpecial()
  {
    FixOrder order = ClearingComboBox.orderOf(source);
    if (order==null) return false;
    return ClearingListHelper.isSpecial(ClearingComboBox.orderOf(source));
  }

  /**
   * These three flags are constant and do not depend on the order.
   */
  public boolean isDeletable() {return false;}

  public boolean isSelectable() {return true;}

  public boolean isRemovable() {return true;}

  public boolean isFlagged()
  {
    FixOrder order = ClearingComboBox.orderOf(source);
    if (order==null) return false;
    // Flagged status is judged from the definition, whereas isSpecial passes the whole order to
    // ClearingListHelper.
    return ClearingListHelper.isFlagged(ClearingComboBox.orderOf(source).getDefinition());
  }

  public String getCode()
  {
    FixOrder order = ClearingComboBox.orderOf(source);
    if (order==null) return null;
    return ClearingComboBox.orderOf(source).getCode();
  }

  public boolean isPrimary()
  {
    FixOrder order = ClearingComboBox.orderOf(source);
    if (order==null) return false;
    return ClearingComboBox.orderOf(source).getDefinition().isPrimary();
  }

  private void setSource(jcolumn.RowSource owner) {this.source = owner;}

  public ClearingRowView(jcolumn.RowSource owner) {this(owner, false);}

  public ClearingRowView(jcolumn.RowSource owner, boolean hidden)
  {
    this.source = owner;
    this.readOnly = hidden;
  }

  /**
   * Gives package code a way to repoint an existing view at another source, and the next getter
   * call reflects it.
   */
  static void applySource(ClearingRowView view, jcolumn.RowSource owner) {view.setSource(owner);}

  private jcolumn.RowSource source;
  private boolean readOnly;
}
