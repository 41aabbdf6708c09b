/*
 * Image provider that looks up client GIF icons as classpath resources relative to IconSet.
 */
package trader.common;

import java.net.URL;

import jutils.Log;

class ClientImageProvider extends BaseImageProvider {

	@Override
	public URL findImage(String name) {
		// Example: the name "save" resolves to "/jclient/images/save.gif".
		return Log.findResource(IconSet.class, (new StringBuilder()).append(
				"/jclient/images/").append(name).append(".gif").toString());
	}

	@Override
	public String toString() {
		return "client images";
	}
}
