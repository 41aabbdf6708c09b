package belvalio;

import java.util.ArrayList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/** The news link patterns (LinkPattern) kept in the settings file. */
public class ArLinkPattern extends ArrayList implements ListOfXmlables, DontObfuscate {

	public LinkPattern getLinkPattern(int i) {
		return (LinkPattern) get( i);
	}
}
