/*
 * Supplies the images and icons for a button's states; get and getLargeIcon fall back to the
 * normal icon.
 */
package trader.common;

import java.awt.Image;

import javax.swing.Icon;

public interface IconSet
{
	Image getImage();
	Image getRolloverImage();
	Icon  getIcon();
	Icon  getRolloverIcon();
	Image getDisabledImage();
	Image getImageAt(int column);
	Icon  getSelectedIcon();
	default Icon get() { return getIcon(); }
	default Icon getLargeIcon() { return getIcon(); }

}
