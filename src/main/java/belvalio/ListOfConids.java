package belvalio;

import java.util.ArrayList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/** Contract ids (Integer) kept in the settings file. */
public class ListOfConids extends ArrayList implements ListOfXmlables, DontObfuscate {
}
