package belvalio;

import java.util.ArrayList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/** The AwayLocation entries kept in the settings file, in the order they were added. */
public class ArAwayLocation extends ArrayList implements ListOfXmlables, DontObfuscate {

	public AwayLocation getAwayLocation(int i) {
		return (AwayLocation) get( i);
	}
}
