package feature.customerpanel;

import java.util.ArrayList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/** The items shown in the customer panel, kept in the settings file. */
public class ListOfCustomerItem extends ArrayList implements ListOfXmlables, DontObfuscate {

	/** Drops entries an older file left empty. */
	public void init() {
		removeAll( java.util.Collections.singleton( null));
	}
}
