/*
 * A class loader that refuses every class and screens resource names against a set before
 * delegating to its parent. The set is an allow-list or a deny-list, fixed at construction by the
 * factory used. Resource requests also read, and can advance, the shared LanguageBundles.stopFlag.
 */
package ji18n;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jutils.GlobalFlags;
import jutils.Logger;

/**
 * A class loader that is a wrapper on top of another loader and that imposes
 * restrictions on resources or classes loaded.
 */
public class RestrictedClassLoader extends ClassLoader {

    private final Set allowedNames;
    private final boolean allowListMode;


    public static ClassLoader createAllowListLoader(String[] allowed) {

        ClassLoader parent = Thread.currentThread().getContextClassLoader();
        return new RestrictedClassLoader(parent, new HashSet(Arrays.asList(allowed)), true);
    }


    public static ClassLoader createDenyListLoader(String[] denied) {

        return createLoader(denied, Thread.currentThread().getContextClassLoader());
    }


    public static ClassLoader createLoader(String[] list, ClassLoader parent) {

        return new RestrictedClassLoader(parent, new HashSet(Arrays.asList(list)), false);
    }


    private RestrictedClassLoader(ClassLoader parent, Set names, boolean allowList) {

        super(parent);
        allowedNames = names;
        allowListMode = allowList;
    }


    @Override
    public Class loadClass(String name) throws ClassNotFoundException {

        // Every class request fails, so only resources that pass the name check can be found
        // through this loader.
        Logger.info("prohibiting class lookup [" + name + "]");
        throw new ClassNotFoundException();
    }


    @Override
    public InputStream getResourceAsStream(String name) {

        int flag = LanguageBundles.stopFlag;
        boolean allow = allowListMode;

        // A name passes when its membership matches the mode. In a deny-list loader holding
        // "ji18n/Language_en_US.properties", that exact name returns null and all others reach the
        // parent.
        if (flag == 0)
            allow = (allowListMode == allowedNames.contains(name));

        if (flag == 0) {
            if (!allow)
                Logger.info("prohibiting resource lookup [" + name + "]");
        }

        InputStream is = allow ? super.getResourceAsStream(name) : null;

        // While GlobalFlags.controlFlag is set, each resource request raises stopFlag by one.
        if (GlobalFlags.controlFlag)
            LanguageBundles.stopFlag = flag + 1;

        return is;
    }
}
