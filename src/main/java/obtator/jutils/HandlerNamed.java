/*
 * Implemented by event sources that name the public handler method MenuItemHandler looks up.
 */
package obtator.jutils;

public interface HandlerNamed {

     String getHandlerName();
}
