/*
 * Calls String.charAt and the static Integer.toString(int, int) by name with boxed Integer
 * arguments: index 1 of "hello" gives 'e', and 255 in radix 16 gives "ff".
 */
package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Methods called by name: boxed arguments reach primitive parameters.
 */
class ReflectionInvokerTest {

    @Test
    void boxedArgumentsCallPrimitiveParameters() throws Exception {
        assertEquals('e', ReflectionInvoker.invoke("hello", "charAt", new Object[] { 1 }));
        assertEquals("ff", ReflectionInvoker.invokeStatic(getClass().getClassLoader(), "java.lang.Integer",
                "toString", new Object[] { 255, 16 }));
    }
}
