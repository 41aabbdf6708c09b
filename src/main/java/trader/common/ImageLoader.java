/*
 * Loads one image at a time. Each image is registered with a MediaTracker under a fresh id, the
 * call blocks until loading ends, and the image is then unregistered.
 */
package trader.common;

import java.awt.Image;
import java.awt.MediaTracker;

import jutils.Logger;

public class ImageLoader {

	public ImageLoader() {
	}

	private int nextRequestId() {
		int j;
		synchronized (tracker) {
			j = ++nextId;
		}
		return j;
	}

	public synchronized void loadImage(Image image) {
		int index = nextRequestId();
		tracker.addImage(image, index);
		try {
			// A timeout of 0 waits with no limit. An interrupt is only logged, and the method
			// carries on.
			tracker.waitForID(index, 0L);
		} catch (InterruptedException e) {
			Logger.error(e);
		}
		// Status 4 is MediaTracker.ERRORED. The image is still removed from the tracker
		// afterwards.
		if (tracker.statusID(index, false) == 4) {
			Logger.warn("failed to load last image...");
		}
		tracker.removeImage(image, index);
	}

	private final MediaTracker tracker = new MediaTracker(new TrackerComponent(
			this));
	private static int nextId;
}
