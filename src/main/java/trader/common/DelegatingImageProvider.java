/*
 * Image provider that keeps its own threading flags but forwards every image lookup to another
 * provider.
 */
package trader.common;

import java.net.URL;

class DelegatingImageProvider extends BaseImageProvider {

	DelegatingImageProvider(BaseImageProvider delegate, boolean slaveThread,
			boolean singleCall) {
		super(slaveThread, singleCall);
		this.delegate = delegate;
	}

	@Override
	public URL findImage(String name) {
		return delegate.findImage(name);
	}

	final BaseImageProvider delegate;
}
