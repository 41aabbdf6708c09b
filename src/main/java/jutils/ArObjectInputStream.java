package jutils;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Reads serialized settings objects with the class loader that loaded the client (also the one
 * of downloaded jars).
 */
public class ArObjectInputStream extends ObjectInputStream {

    public ArObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl != null) {
            try {
                return Class.forName(desc.getName(), false, cl);
            } catch (ClassNotFoundException e) {
                // fall back to the default lookup
            }
        }
        return super.resolveClass(desc);
    }
}
