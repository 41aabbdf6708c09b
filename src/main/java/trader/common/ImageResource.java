package trader.common;

import java.awt.Image;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * A named piece of artwork in a style: its normal, rollover, selected and disabled images. An
 * image is loaded on first use; artwork that is not shipped shows as a blank image of its size.
 */
public class ImageResource implements IconSet {
	public static final IconStyle DEFAULT_STYLE = new CommonImageProvider(false, false);

	private final String name;
	private final String rolloverName;
	private final IconStyle style;
	private final int width;
	private final int height;
	private Image image;
	private Image rollover;
	private Image disabled;

	public ImageResource(String name) {
		this(name, DEFAULT_STYLE, 16, 16);
	}
	public ImageResource(String name, int size) {
		this(name, DEFAULT_STYLE, size, size);
	}
	public ImageResource(String name, int width, int height) {
		this(name, DEFAULT_STYLE, width, height);
	}
	public ImageResource(String name, IconStyle style) {
		this(name, style, 16, 16);
	}
	public ImageResource(String name, IconStyle style, int size) {
		this(name, style, size, size);
	}
	public ImageResource(String name, IconStyle style, int width, int height) {
		this(name, null, style, width, height);
	}
	/** Artwork with its own rollover image. */
	public ImageResource(String name, String rolloverName, int size) {
		this(name, rolloverName, DEFAULT_STYLE, size, size);
	}
	private ImageResource(String name, String rolloverName, IconStyle style, int width, int height) {
		this.name = name;
		this.rolloverName = rolloverName;
		this.style = style == null ? DEFAULT_STYLE : style;
		this.width = width;
		this.height = height;
	}

	public String getName() {
		return name;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}

	public synchronized Image getImage() {
		if (image == null)
			image = style.loadImage(name, width, height);
		return image;
	}
	public synchronized Image getRolloverImage() {
		if (rollover == null)
			rollover = rolloverName != null ? style.loadImage(rolloverName, width, height) : getImage();
		return rollover;
	}
	public Icon getIcon() {
		return new ImageIcon(getImage());
	}
	public Icon getRolloverIcon() {
		return new ImageIcon(getRolloverImage());
	}
	public Icon getSelectedIcon() {
		return getRolloverIcon();
	}
	public Icon getDisabledIcon() {
		return new ImageIcon(getDisabledImage());
	}
	/** The image in grey. */
	public synchronized Image getDisabledImage() {
		if (disabled == null)
			disabled = GrayFilter.createDisabledImage(getImage());
		return disabled;
	}
	/** A single piece of artwork has one column: itself. */
	public Image getImageAt(int column) {
		return getImage();
	}
	@Override
	public String toString() {
		return "ImageResource[" + name + "]";
	}
}
