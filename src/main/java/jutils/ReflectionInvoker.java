/*
 * Calls a method by name through reflection, either on a class loaded with a given loader or on an
 * object, and rejects a method whose static modifier does not match the kind of call. Lookup first
 * asks for a public method whose parameter types equal the arguments' runtime classes. If that
 * fails, it takes the first public method with that name and argument count whose parameters
 * accept the arguments once primitives are boxed. A null or empty argument array selects the
 * public no-argument method.
 */
package jutils;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ReflectionInvoker {

    /**
     * Static helpers only; there are no instances.
     */
    private ReflectionInvoker() {
    }

    public static Object invokeStatic(ClassLoader loader, String className,
            String methodName, Object[] args) throws Exception {
        // The class is initialized when loaded, so its static initializers run before the call.
        Class cls = Class.forName(className, true, loader);
        Method method  = findMethod(cls, methodName, args);
        // A method found without the static modifier is rejected with NoSuchMethodException
        // instead of being invoked with a null target.
        if ((method.getModifiers() & Modifier.STATIC) == 0) throw new NoSuchMethodException(methodName + " is not static in class: " + className);
        return method.invoke(null, args);
    }

    public static Object invoke(Object target, String methodName, Object[] args) throws Exception {

        Class cls = target.getClass();
        Method method = findMethod(cls, methodName, args);
        if ((method.getModifiers() & Modifier.STATIC) != 0) throw new NoSuchMethodException(methodName + " is static in class: " + cls.getName()
        + ", method:" + method + ", args:" + (args == null ? 0 : args.length));
        return method.invoke(target, args);
    }

    private static Method findMethod(Class cls, String methodName, Object[] args) throws SecurityException, NoSuchMethodException {
        // Null and empty argument arrays both look up the no-argument method.
        if (args == null) {
            return cls.getMethod(methodName, (Class[])null);
        }
        if (args.length > 0) {
            try {
                return findExactMethod(cls, methodName, args);
            } catch (NoSuchMethodException e) {
                return findCompatibleMethod(cls, methodName, args);
            }
        }
        return cls.getMethod(methodName, (Class[])null);
    }

    private static Method findExactMethod(Class cls, String methodName, Object[] args) throws SecurityException, NoSuchMethodException {
        Class[] classes = new Class[args.length];
        int i = 0;

        int count = args.length;
        for(int index = 0; index < count; ++index) {
            Object arg = args[index];
            // Null has no runtime class, so the exact lookup gives up and the compatible search
            // decides instead.
            if (arg == null) throw new NoSuchMethodException(cls.getName() + "." + methodName + " with null argument");
            classes[i++] = arg.getClass();
        }

        return cls.getMethod(methodName, classes);
    }

    /**
     * Example: for set(int) and args {5}, the exact lookup for set(Integer) fails, then int wraps
     * to Integer, which accepts the argument, so set(int) is returned.
     */
    private static Method findCompatibleMethod(Class cls, String methodName, Object[] args) throws SecurityException, NoSuchMethodException {
        Method[] methods = cls.getMethods();
        int methodCount = methods.length;
        for(int m = 0; m < methodCount; ++m) {
            Method method = methods[m];
            if (methodName.equals(method.getName())) {
                Class[] types = method.getParameterTypes();
                if (types.length == args.length) {
                    boolean found = true;
                    int i = 0;

                    int typeCount = types.length;
                    for(int t = 0; t < typeCount; ++t) {
                        Class type = types[t];
                        // A null argument fits any parameter type, and a primitive one takes its
                        // wrapper; candidates are checked in getMethods order, which is unspecified,
                        // and the first fit is returned.
                        if (args[i] != null && !MethodType.methodType(type).wrap().returnType().isAssignableFrom(args[i].getClass())) {
                            found = false;
                            break;
                        }

                        ++i;
                    }

                    if (found) {
                        return method;
                    }
                }
            }
        }

        // Reached when no public method of that name and argument count accepts the arguments.
        throw new NoSuchMethodException(cls.getName() + "." + methodName + " with requested parameters");
    }
}
