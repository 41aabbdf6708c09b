/*
 * Client observer bound to a DeepBookController; it declares no callbacks of its own.
 */
package lannovio;

import jclient.ClientObserver;

class ControllerListener implements ClientObserver {
    final DeepBookController controller;

    ControllerListener(DeepBookController controller) {
        this.controller = controller;
    }
}
