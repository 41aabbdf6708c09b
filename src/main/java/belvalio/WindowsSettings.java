package belvalio;

import java.io.Serializable;

import jutils.Log;

import jxmlable.DontObfuscate;
import jxmlable.XmlGenerator;
import jxmlable.XmlParser;

/**
 * The windows and pages of one workspace: the contents that are reopened on the next start.
 */
public class WindowsSettings implements DontObfuscate, Serializable {

	private ListOfContents m_contents;

	public ListOfContents getContents() {
		if (m_contents == null) {
			m_contents = new ListOfContents();
		}
		return m_contents;
	}

	public void setContents(ListOfContents contents) {
		m_contents = contents;
	}

	/**
	 * A settings key made of the text: every character that can't stand in an XML name
	 * becomes '_'.
	 */
	public static String toKey(String text) {
		StringBuilder sb = new StringBuilder( text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt( i);
			sb.append( Character.isLetterOrDigit( c) || c == '_' || c == '-' || c == '.' ? c : '_');
		}
		return sb.toString();
	}

	/**
	 * A copy of a settings object made by writing it as settings XML and reading that back into
	 * a new instance of its class. Null when the class can't be created or the XML can't be read.
	 */
	public static Object deepCopy(Object source) {
		if (source == null) {
			return null;
		}
		try {
			java.lang.reflect.Constructor ctor = source.getClass().getDeclaredConstructor();
			ctor.setAccessible( true);
			Object copy = ctor.newInstance();
			XmlParser.parse( copy, XmlGenerator.getXml( source, XmlGenerator.NEW_HEADER));
			return copy;
		} catch (Exception e) {
			Log.err( "deepCopy failed for " + source.getClass().getName(), e);
			return null;
		}
	}
}
