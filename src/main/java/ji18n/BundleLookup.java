/*
 * MessageLookup that reads the language and launcher bundles through LanguageBundles.getString.
 */
package ji18n;

import ji18n.messages.MessageLookup;

class BundleLookup implements MessageLookup {
    public String lookup(String tag) {

        return LanguageBundles.getString(tag);
    }
}
