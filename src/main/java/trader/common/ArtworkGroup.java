/*
 * Joins several icon sets into one horizontal strip image of equal square cells, built on first
 * request and then cached. The other image and icon getters all work from that strip, while
 * getImageAt returns one member's own image by column.
 */
package trader.common;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Several pieces of artwork of one size shown side by side, as one image; getImageAt gives each
 * member.
 */
public class ArtworkGroup implements IconSet {
	private final IconSet[] members;
	private final int size;
	private Image image;

	public ArtworkGroup(IconSet[] members, int size) {
		this.members = members;
		this.size = size;
	}

	public synchronized Image getImage() {
		if (image == null) {
			// Member i is scaled into the size-by-size cell at x = i * size, so three members at
			// 16 give a 48x16 strip.
			BufferedImage strip = new BufferedImage(size * members.length, size, BufferedImage.TYPE_INT_ARGB);
			Graphics g = strip.getGraphics();
			for (int i = 0; i < members.length; i++)
				g.drawImage(members[i].getImage(), i * size, 0, size, size, null);
			g.dispose();
			image = strip;
		}
		return image;
	}
	public Image getRolloverImage() { return getImage(); }
	public Icon getIcon() { return new ImageIcon(getImage()); }
	public Icon getRolloverIcon() { return getIcon(); }
	public Icon getSelectedIcon() { return getIcon(); }
	public Image getDisabledImage() { return GrayFilter.createDisabledImage(getImage()); }
	public Image getImageAt(int column) {
		// Columns out of range are clamped: with three members, -1 gives member 0 and 7 gives
		// member 2.
		return members[Math.max(0, Math.min(column, members.length - 1))].getImage();
	}
}
