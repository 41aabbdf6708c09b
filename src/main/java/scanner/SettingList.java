package scanner;

import java.util.Iterator;
import java.util.Vector;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/**
 * The settings a scan may carry (from the scanner parameters); items may be ComboSettings.
 */
public class SettingList extends Vector<Setting> implements DontObfuscate, ListOfXmlables, Cloneable {
    public Class getItemClass() {
        return Setting.class;
    }

    /** The copy holds clones of the items, so it shares none with this list. */
    @Override
    public Object clone() {
        SettingList result = (SettingList) super.clone();
        result.clear();
        for (Iterator<Setting> it = iterator(); it.hasNext();) {
            result.add((Setting) it.next().clone());
        }
        return result;
    }
}
