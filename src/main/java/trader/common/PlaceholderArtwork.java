/*
 * Answers every IconSet request with one 16 by 16 placeholder image made at construction; each
 * image getter returns that same instance, whatever the column.
 */
package trader.common;

import java.awt.Image;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * A blank 16 by 16 piece of artwork for places that show no picture.
 */
public class PlaceholderArtwork implements IconSet {
	private final Image image = BaseImageProvider.placeholder(16, 16);

	public Image getImage() { return image; }
	public Image getRolloverImage() { return image; }
	public Icon getIcon() { return new ImageIcon(image); }
	public Icon getRolloverIcon() { return getIcon(); }
	public Icon getSelectedIcon() { return getIcon(); }
	/**
	 * Builds a new grayed copy on each call instead of caching one.
	 */
	public Image getDisabledImage() { return GrayFilter.createDisabledImage(image); }
	public Image getImageAt(int column) { return image; }
}
