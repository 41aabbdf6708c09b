package belvalio;

import java.util.ArrayList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/** The user's alarms (jclient.Alarms), loaded from and saved to the alarms file. */
public class ArAlarms extends ArrayList implements ListOfXmlables, DontObfuscate {
}
