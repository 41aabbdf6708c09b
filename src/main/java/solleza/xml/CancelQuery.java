/*
 * Wraps one query id and renders it as an empty Cancel element through XmlDocument.element, with
 * id as its only attribute.
 */
package solleza.xml;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cancels a sent query by its id.
 */
public class CancelQuery {
	private final String id;

	public CancelQuery(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String toXml() {
		Map m = new LinkedHashMap();
		m.put("id", id);
		return XmlDocument.element("Cancel", m);
	}

	public String toString() {
		return "Cancel[" + id + "]";
	}
}
