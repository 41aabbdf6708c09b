package belvalio;

import feature.selector.SelectorGroup;

/**
 * Decides whether one setting is shown, from its selector groups and, in run mode 0, from whether
 * the order default has a parent.
 */
public class OdVisibility$VisibilityElement {
  private final SelectorGroup[] m_tags;
  /**
   * Read only in run mode 0 when the order default has a parent; true hides the element.
   */
  private boolean m_sameAsParent;
  final OdVisibility m_owner;

  public void setSameAsParent( boolean isParent) {
    this.m_sameAsParent = isParent;
  }

  OdVisibility$VisibilityElement( OdVisibility owner, SelectorGroup[] tags) {
    this.m_owner = owner;
    this.m_tags = tags;
  }

  public boolean isVisible() {
    int mode = BaseSettings.runMode;
    boolean visible = isVisibleByTags();
    // In run mode 0 both checks must pass; the parent check is skipped once the tags fail.
    if (mode == 0) {
      if (visible == false) return false;
      visible = isVisibleByParent();
    }
    return visible;
  }

  private boolean isVisibleByParent() {
    int mode = BaseSettings.runMode;
    OrderDefault orderDefault = OdVisibility.getOrderDefault(this.m_owner);
    boolean hasParent = mode == 0 ? orderDefault != null && orderDefault.hasParent() : orderDefault.hasParent();
    if (mode == 0) {
      if (hasParent == false) return true;
      return this.m_sameAsParent == false;
    }
    return hasParent;
  }

  private boolean isVisibleByTags() {
    int mode = BaseSettings.runMode;
    OrderDefault orderDefault = OdVisibility.getOrderDefault(this.m_owner);
    boolean showAll = mode == 0 ? orderDefault != null && orderDefault.isShowAll() : orderDefault.isShowAll();
    if (this.m_tags == null) return true;
    boolean selected = OdVisibility.getContext().getSelectorController().isAnySelected(this.m_tags);
    // In run mode 0 an unselected group still shows when the order default is show-all.
    if (mode == 0 && selected == false) return showAll;
    return selected;
  }

  // Selects the first tag unless the selection already covers this element.
  public void markTagSelected() {
    int mode = BaseSettings.runMode;
    if (this.m_tags == null) return;
    // Nothing to do while every group is selected.
    if (OdVisibility.getContext().getSelectorController().isAllSelected()) return;
    if (mode == 0 && OdVisibility.getContext().getSelectorController().isAnySelected(this.m_tags)) return;
    OdVisibility.getContext().getSelectorController().setSelected(this.m_tags[0], true);
  }
}
