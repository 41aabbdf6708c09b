/*
 * MessageLookup over the locale bundle; missing tags throw MissingResourceException after logging.
 */
package ji18n;

import ji18n.messages.MessageLookup;

class LocaleBundleLookup implements MessageLookup {
    public String lookup(String tag) {

        return Language.getLocaleString(tag);
    }
}
