package belvalio;

import java.util.ArrayList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/** The ClearingPair entries kept in the settings file, in the order they were added. */
public class ArClearingPair extends ArrayList implements ListOfXmlables, DontObfuscate {

	public ClearingPair getClearingPair(int i) {
		return (ClearingPair) get( i);
	}
}
