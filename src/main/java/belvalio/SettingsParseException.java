package belvalio;

import ji18n.Language;

import jutils.StringFormat;

/**
Thrown when settings cannot be parsed; carries a localized message.
*/
public class SettingsParseException extends Exception {

	private SettingsParseException(String msg, Throwable cause) {
		super( msg, cause);
	}

	/**
	 * The cause must not be null, since its message fills the second format argument after the
	 * key.
	 */
	public static SettingsParseException create(String key, Throwable cause) {
		return new SettingsParseException(
				StringFormat.format( Language.getString( "error_parsing_settings"),
    		key, cause.getMessage()), cause);
	}

}
