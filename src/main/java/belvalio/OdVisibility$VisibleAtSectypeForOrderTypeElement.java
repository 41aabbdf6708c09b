package belvalio;

import feature.selector.SelectorGroup;

import java.util.Set;

public class OdVisibility$VisibleAtSectypeForOrderTypeElement extends OdVisibility$VisibilityElement {
  private String m_ibot;

  OdVisibility$VisibleAtSectypeForOrderTypeElement( OdVisibility owner, SelectorGroup[] tgs,  String obt) {
    super(owner, tgs);
    this.m_ibot = obt;
  }

  @Override
  public boolean isVisible() {
    int mode = BaseSettings.runMode;
    Set orderTypes = OdVisibility.getContext().getOrderTypeProvider().getOrderTypes(OdVisibility.getOrderDefault(this.m_owner).getSecTypeId());
    boolean secTypeDefault = OdVisibility.getOrderDefault(this.m_owner).isSecTypeDefault();
    if (mode != 0) return secTypeDefault;
    // Hidden for the default sec type, when the provider returns null, or when the order types
    // lack the configured one; otherwise the base rules decide.
    return secTypeDefault == false && orderTypes != null && orderTypes.contains(this.m_ibot) && super.isVisible();
  }
}
