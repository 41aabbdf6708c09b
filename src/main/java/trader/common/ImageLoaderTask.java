package trader.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Loads the images of every shared icon in the background, then marks them loaded.
 */
class ImageLoaderTask implements Runnable {
	final Object owner;

	ImageLoaderTask(Object owner) {
		this.owner = owner;
	}

	public void run() {
		for (Field field : Icons.class.getFields()) {
			if (!Modifier.isStatic(field.getModifiers()) || !IconSet.class.isAssignableFrom(field.getType()))
				continue;
			try {
				IconSet set = (IconSet) field.get(null);
				if (set != null)
					set.getImage();
			} catch (IllegalAccessException e) {
				// public fields only
			}
		}
		Icons.setLoaded(true);
	}
}
