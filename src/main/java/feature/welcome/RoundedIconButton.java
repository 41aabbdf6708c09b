/*
 * Launcher button driven by an action that shows only its icon on a rounded launcher UI, with no
 * filled background, focus ring or border.
 */
package feature.welcome;

import java.awt.Dimension;

import javax.swing.Icon;

import trader.common.IconSet;

import obtator.veldaren.LauncherButton;
import obtator.veldaren.plaf.LauncherRoundedButtonUI;
import trader.action.BaseAction;

class RoundedIconButton extends LauncherButton {
   final SplashScreen owner;

   public RoundedIconButton(SplashScreen owner, BaseAction action, IconSet icon) {
      super(action);
      this.owner = owner;
      this.setUI(LauncherRoundedButtonUI.createUI(this));
      this.setIcon(icon.getIcon());
      this.setAlignmentX(0.0F);
      this.setAlignmentY(0.0F);
      this.setContentAreaFilled(false);
      this.setFocusPainted(false);
      this.setBorderPainted(false);
      LauncherRoundedButtonUI.setRounded(this, true);
   }

   @Override
   public Dimension getPreferredSize() {
      Icon icon = this.getIcon();
      // The button is sized exactly to its icon's width and height, so insets add nothing. With no
      // icon it falls back to the normal preferred size.
      return icon != null ? new Dimension(icon.getIconWidth(), icon.getIconHeight()) : super.getPreferredSize();
   }
}
