package jalrorio;

import elrelin.SecDefMessage;

/**
 * Told of the security definition the server sent for a combo request.
 */
public interface ComboSecDefListener {

	public void onSecDefRequest(SecDefMessage secDef, ComboRequest request);
}
