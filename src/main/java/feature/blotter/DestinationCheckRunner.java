/*
 * Logs a warning for a routed name that the destination directory did not resolve to a
 * destination.
 */
package feature.blotter;

import feature.destination.Destination;
import feature.destination.DestinationType;

import jutils.Log;

/**
 * Reports a routed entity that the destination directory does not know.
 */
class DestinationCheckRunner implements Runnable
{
    final BlotterController controller;
    final String name;
    final Destination destination;
    final DestinationType type;

    DestinationCheckRunner(final BlotterController controller, final String name, final Destination destination, final DestinationType type)
    {
        this.controller = controller;
        this.name = name;
        this.destination = destination;
        this.type = type;
    }

    public void run()
    {
        // A warning needs both a null destination and a name that Log.isNotEmpty accepts; a
        // missing destination with no name is passed over silently.
        if (this.destination == null && Log.isNotEmpty(this.name)) {
            Log.warn("Unknown destination " + this.name + " of type " + this.type);
        }
    }
}
