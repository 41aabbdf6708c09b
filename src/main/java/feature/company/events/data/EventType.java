package feature.company.events.data;

/**
 * Kind of a company event (earnings, dividend, split, ...), with the numeric code that alerts on
 * the event carry.
 */
public class EventType {
	private final int code;
	private final String name;

	public EventType(int code, String name) {
		this.code = code;
		this.name = name;
	}

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
