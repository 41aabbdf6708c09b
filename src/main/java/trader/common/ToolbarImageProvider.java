/*
 * Image provider that resolves toolbar icons as JPEG classpath resources relative to IconSet. The
 * owner argument is accepted but not stored.
 */
package trader.common;

import java.net.URL;

import jutils.Log;

final class ToolbarImageProvider extends BaseImageProvider {

	ToolbarImageProvider(boolean slaveThread, boolean singleCall, BaseImageProvider owner) {
		super(slaveThread, singleCall);
	}

	@Override
	public URL findImage(String name) {
		// Example: the name "open" resolves to "/jtoolbar/images/open.jpg".
		return Log.findResource(IconSet.class, (new StringBuilder()).append(
				"/jtoolbar/images/").append(name).append(".jpg").toString());
	}

	@Override
	public String toString() {
		return "toolbar images";
	}
}
