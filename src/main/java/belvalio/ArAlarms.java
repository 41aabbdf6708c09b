package belvalio;

import java.util.ArrayList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/** The user's alarms (jclient.Alarms), loaded from and saved to the alarms file. */
public class ArAlarms extends ArrayList implements ListOfXmlables, DontObfuscate {

    /** The alarms set (every alarm of the file stays set until it is removed). */
    public ArAlarms active() {
        return this;
    }

    public void print() {
        jutils.Log.info("Alarms: " + size());
        for (Object alarm : this) {
            jutils.Log.info("  " + alarm);
        }
    }
}
