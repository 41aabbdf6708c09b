/*
 * Single-method interface for objects that support a reset call.
 */
package trader.common;

public interface Resettable
{

    void reset();
}
