package trader.configuration.data.button;

import java.util.ArrayList;

/**
 * The configured buttons of a strip, in their order.
 */
public class ArButton extends ArrayList<ConfigurableButton> {
	private static final long serialVersionUID = 1L;

	public ConfigurableButton getButton(int index) {
		return get(index);
	}
}
