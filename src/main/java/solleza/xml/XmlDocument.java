/*
 * Reads and writes the protocol's XML. parse builds a DOM and keeps only the root element,
 * exposing its tag, its attributes and the tag plus attributes of each direct child. The static
 * element and escape methods go the other way, writing one empty element from an attribute map.
 */
package solleza.xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The flat XML of the historical data protocol: elements with attributes, nested one level in a
 * result set.
 */
public class XmlDocument {
	private final Element root;

	private XmlDocument(Element root) {
		this.root = root;
	}

	public static XmlDocument parse(String xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Rejects any DOCTYPE. The parser must support this feature name, or setFeature throws and
		// parse fails before reading.
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document d = f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		return new XmlDocument(d.getDocumentElement());
	}

	public String getTag() {
		return root.getTagName();
	}

	public Map getAttributes() {
		return attributes(root);
	}

	/** Tag and attributes of each child element, in order. */
	public List getChildren() {
		List list = new ArrayList();
		// Walks only direct children and skips text and whitespace nodes, so grandchildren are
		// never seen.
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				list.add(new Object[] { ((Element) n).getTagName(), attributes((Element) n) });
			}
		}
		return list;
	}

	private static Map attributes(Element e) {
		Map m = new LinkedHashMap();
		NamedNodeMap a = e.getAttributes();
		for (int i = 0; i < a.getLength(); i++) {
			m.put(a.item(i).getNodeName(), a.item(i).getNodeValue());
		}
		return m;
	}

	/** An empty element with the given attributes. */
	public static String element(String tag, Map attributes) {
		StringBuilder b = new StringBuilder("<").append(tag);
		for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			// String.valueOf turns each value into text before escaping, so callers may pass
			// non-string values.
			b.append(' ').append(e.getKey()).append("=\"").append(escape(String.valueOf(e.getValue()))).append('"');
		}
		return b.append("/>").toString();
	}

	public static String escape(String s) {
		// The ampersand is replaced first so the entities added afterwards are not escaped again;
		// for example, a<b"c becomes a&lt;b&quot;c.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
