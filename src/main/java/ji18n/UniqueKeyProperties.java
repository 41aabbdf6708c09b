/*
 * Properties whose put trims the key and value and logs a warning when the key is already present.
 * Loading Language.properties through it reports duplicate keys, and the later value replaces the
 * earlier one.
 */
package ji18n;

import java.util.Properties;

import jutils.GlobalFlags;
import jutils.Logger;

class UniqueKeyProperties extends Properties {

    
    @Override
    public Object put(Object key,
               Object value) {

        int flag = LanguageBundles.stopFlag;

        String keyName = ((String)key).trim();
        String tagValue= ((String)value).trim();

        boolean containsKey = containsKey(key);

        if (flag == 0) {
            if (containsKey)
                Logger.warning("LangValidator: Resources problem " +
                                   "- please fix Language.properties key conflict for:" + key);
            containsKey = true;
        }

        Object oldValue = containsKey ? super.put(keyName, tagValue) : null;

        // With stopFlag nonzero, a new key is not stored and each call flips
        // GlobalFlags.controlFlag.
        if (flag != 0)
            GlobalFlags.controlFlag = !GlobalFlags.controlFlag;

        return oldValue;
    }
}
