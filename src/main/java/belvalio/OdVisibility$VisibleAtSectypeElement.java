package belvalio;

import feature.selector.SelectorGroup;

import jutils.Log;

public class OdVisibility$VisibleAtSectypeElement extends OdVisibility$VisibilityElement {
  OdVisibility$VisibleAtSectypeElement( OdVisibility owner, SelectorGroup[] tags) {
    super(owner, tags);
  }

  @Override
  public boolean isVisible() {
    // In run mode 0 a special sec type that is not the default shows the element regardless of
    // tags and parent.
    int mode = BaseSettings.runMode;
    boolean matches = Log.isSpecialSecType(OdVisibility.getOrderDefault(this.m_owner).getSecType());
    if (mode != 0) return matches;
    if (matches && OdVisibility.getOrderDefault(this.m_owner).isSecTypeDefault() == false) return true;
    return super.isVisible();
  }
}
