package trader.common;

import java.awt.Component;

/**
 * The component the image loader's media tracker watches images through.
 */
class TrackerComponent extends Component {
	final ImageLoader owner;

	TrackerComponent(ImageLoader owner) {
		this.owner = owner;
	}
}
