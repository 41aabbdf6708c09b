package feature.company.fundamentals;

import java.util.ArrayList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/** The fundamentals sections the user left open, kept in the settings file. */
public class ActiveSections extends ArrayList implements ListOfXmlables, DontObfuscate {
}
