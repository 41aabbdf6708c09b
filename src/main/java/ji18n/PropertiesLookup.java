/*
 * MessageLookup over the properties given to Language.setProperties, returning null when none are
 * set.
 */
package ji18n;

import ji18n.messages.MessageLookup;

class PropertiesLookup implements MessageLookup {
    public String lookup(String tag) {

        return Language.getProperty(tag);
    }
}
