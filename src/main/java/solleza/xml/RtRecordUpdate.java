package solleza.xml;

/**
 * Names a real-time record of the server: the text sent as a query's contract field.
 */
public class RtRecordUpdate {
	private final String name;
	private final int version;

	public RtRecordUpdate(String name, int version) {
		this.name = name;
		this.version = version;
	}

	/** The update of a record answering the request with this id. */
	public RtRecordUpdate(int requestId, String name, int version) {
		this(name, version);
		this.requestId = requestId;
	}

	private int requestId;

	public int getRequestId() {
		return requestId;
	}

	public String getName() {
		return name;
	}

	public int getVersion() {
		return version;
	}

	public String toString() {
		// the update of a request's record carries the request's id after the version
		return name + ";" + version + (requestId == 0 ? "" : ";" + requestId);
	}
}
