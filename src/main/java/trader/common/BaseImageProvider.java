package trader.common;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The base of the image providers: subclasses say where an image is found; this class loads it
 * through the shared loader and, when there is no image, makes a blank placeholder of the size.
 */
public abstract class BaseImageProvider implements IconStyle {
	private final boolean slaveThread;
	private final boolean singleCall;
	private int waitCount;

	protected BaseImageProvider() {
		this(false, false);
	}
	protected BaseImageProvider(boolean debug) {
		this(debug, false);
	}
	protected BaseImageProvider(boolean slaveThread, boolean singleCall) {
		this.slaveThread = slaveThread;
		this.singleCall = singleCall;
	}

	public abstract URL findImage(String name);

	public boolean isSlaveThread() { return slaveThread; }
	public boolean isSingleCall() { return singleCall; }
	/** How many images this provider has waited for. */
	public synchronized int getWaitCount() { return waitCount; }

	public Image loadImage(String name, int width, int height) {
		URL url = name == null ? null : findImage(name);
		if (url != null) {
			Image image = Toolkit.getDefaultToolkit().createImage(url);
			synchronized (this) {
				waitCount++;
			}
			Icons.RESOLVER.loadImage(image);
			if (image.getWidth(null) > 0)
				return image;
		}
		return placeholder(width, height);
	}

	/** A blank (fully transparent) image standing in for artwork that is not shipped. */
	static Image placeholder(int width, int height) {
		return new Blank(Math.max(1, width), Math.max(1, height));
	}

	/** Whether the icon shows a blank placeholder made here rather than artwork. */
	public static boolean isPlaceholder(Icon icon) {
		return icon instanceof ImageIcon && ((ImageIcon) icon).getImage() instanceof Blank;
	}

	private static final class Blank extends BufferedImage {
		Blank(int width, int height) {
			super(width, height, BufferedImage.TYPE_INT_ARGB);
		}
	}
}
