package jalrotor;

/**
 * One account value as the server updates it: name (with a "-S", "-C" or "-F" segment suffix),
 * value text, unit (the currency), level (indentation in the table) and format code.
 */
public class AccountParameter {

	private final String name;
	private final String value;
	private final String unit;
	private final int level;
	private final int format;

	public AccountParameter(String name, String value, String unit, int level, int format) {
		this.name = name;
		this.value = value;
		this.unit = unit;
		this.level = level;
		this.format = format;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getUnit() {
		return unit;
	}

	public int getLevel() {
		return level;
	}

	public int getFormat() {
		return format;
	}
}
