/*
 * Reads a locales XML document into SupportedLocale objects. Each SupportedLocale child of the
 * root supplies a name, a verified flag and an optional list of country codes. Entries without a
 * name are skipped, and any setup or parse error is rethrown as an XMLParseException that wraps
 * the cause.
 */
package feature.configure.language;

import java.io.InputStream;
import java.util.Iterator;

import javax.management.modelmbean.XMLParseException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jutils.ArString;

import jxmlable.BaseXMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class LocaleXmlParser {
	
	private static final String NAME_TAG="name";
	private static final String VERIFIED_TAG="verified";
	private static final String ARSTRING_TAG="ArString";
	private static final String STRING_TAG="String";
	private static final String SUPPORTED_LOCALE_TAG="SupportedLocale";
	
	static public void parseLocales(SupportedLocales result, InputStream xmlInputStream) throws XMLParseException{
		try{
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// keep external entities and DTDs from being resolved
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			Document document = documentBuilder.parse(xmlInputStream);
			Element rootElement = document.getDocumentElement();
			
			NodeList nodes = rootElement.getChildNodes();
			// Only direct children of the root are examined, so SupportedLocale elements nested
			// deeper are ignored.
			for (int ni=0, nn=nodes.getLength(); ni<nn; ni++) {
				Node node = nodes.item(ni);
				if (SUPPORTED_LOCALE_TAG.equals(node.getNodeName())) {
					SupportedLocale supportedLocale=parseSupportedLocale(node);
					if (supportedLocale!=null)
						result.add(supportedLocale);
				}
			}
		}catch (Exception e){
			throw new XMLParseException(e, "Unable to parse XML");
		}
	}
	
	
	private static SupportedLocale parseSupportedLocale(Node parent){
		String name=null;
		boolean verified=false;
		ArString countries=null;
		for (Iterator iter=BaseXMLUtil.getChildren(parent).iterator(); iter.hasNext();) {
			Node childNode=(Node)iter.next();
			String childNodeName=childNode.getNodeName();
			if (NAME_TAG.equals(childNodeName)) {
				// If several name elements appear, the last one wins.
				name=childNode.getTextContent().trim();
			}else if (VERIFIED_TAG.equals(childNodeName)) {
				// The value is trimmed and compared without regard to case: "TRUE" or " true "
				// give true, and anything else, including an absent element, gives false.
				verified="true".equals(childNode.getTextContent().trim().toLowerCase());
			}else if (ARSTRING_TAG.equals(childNodeName)) {
				String type=((Element)childNode).getAttribute("varName");
				// Only an ArString whose varName is countries fills the list; other ArString
				// elements are ignored, and a later countries element replaces an earlier one.
				if ("countries".equals(type)) {
					countries=new ArString();
					for (Node countryNode : (Iterable<Node>) BaseXMLUtil.getChildren(childNode)) {
						// Children that are not String elements, such as whitespace text nodes,
						// are skipped, so the list holds only trimmed String texts.
						if (STRING_TAG.equals(countryNode.getNodeName())) {
							String country=countryNode.getTextContent().trim();
							countries.add(country);
						}
					}
				}
			}
		}
		// countries stays null when no countries element appears, and the SupportedLocale is
		// created with that null.
		if (name==null)
			return null;
		return new SupportedLocale(name, verified, countries);
	}

}
