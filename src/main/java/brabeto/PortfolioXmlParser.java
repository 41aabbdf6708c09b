/*
 * Reads the positions of a what-if portfolio file with a SAX parser. getFile picks the path, and
 * parse fills the list of Position2 objects. getPositions then returns a copy of that list, so
 * call parse first. Each Position element sets the current conid. Its text is collected until the
 * closing tag, where the position is built and the conid is reset, so text outside a Position is
 * ignored.
 */
package brabeto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import jutils.Log;

/**
 * Reads a what-if portfolio file, as PortfolioIO.savePortfolio writes it:
 * &lt;Portfolio&gt;&lt;Position conid="..."&gt;quantity&lt;/Position&gt;...&lt;/Portfolio&gt;. The file is the
 * given name, or the name with the ".port.xml" ending.
 */
public class PortfolioXmlParser {

	public static final String FILE_ENDING = ".port.xml";

	private final String name;
	private final List positions = new ArrayList();

	public PortfolioXmlParser(String name) {
		this.name = name;
	}

	public File getFile() {
		File f = new File(name);
		// The name is used as it is when that file exists or it already ends with the file ending.
		// For example, "a" with no file "a" becomes "a.port.xml".
		return f.exists() || name.endsWith(FILE_ENDING) ? f : new File(name + FILE_ENDING);
	}

	/**
	 * Reads the file; false when it is missing or not a portfolio.
	 */
	public boolean parse() {
		// Clearing first means a repeated parse does not add to the positions of the last one.
		positions.clear();
		File file = getFile();
		if (!file.isFile()) {
			return false;
		}
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// These two features stop the parser from loading external entities referenced by the
			// file.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			parser.parse(file, new DefaultHandler() {
				private Integer conid = null;
				private final StringBuilder text = new StringBuilder();

				public void startElement(String uri, String local, String qName, Attributes atts) {
					if ("Position".equals(qName)) {
						// If the conid attribute is missing, trim throws on null; a conid that is
						// not a number throws too. parse catches either and returns false.
						conid = Integer.valueOf(atts.getValue("conid").trim());
						text.setLength(0);
					}
				}

				public void characters(char[] ch, int start, int length) {
					if (conid != null) {
						text.append(ch, start, length);
					}
				}

				public void endElement(String uri, String local, String qName) {
					if ("Position".equals(qName) && conid != null) {
						String qty = text.toString().trim();
						// An empty text gives quantity 0.0, while text that is not a number makes
						// parse return false.
						Position2 p = new Position2(conid.intValue(), qty.length() == 0 ? 0.0 : Double.parseDouble(qty));
						// The base quantity is the read quantity rounded to whole units, for
						// example 2.5 gives 3.
						p.setBaseQuantity((int) Math.round(p.getQuantity()));
						positions.add(p);
						conid = null;
					}
				}
			});
			return true;
		} catch (Exception e) {
			Log.warn("Portfolio file " + file + " can not be read: " + e);
			return false;
		}
	}

	/**
	 * The positions read (Position2).
	 */
	public List getPositions() {
		return new ArrayList(positions);
	}
}
