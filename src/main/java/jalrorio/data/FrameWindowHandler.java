package jalrorio.data;

import java.awt.Window;

import javax.swing.JFrame;

import jclient.ProxyHandle;
import jclient.TableLocation;

import elrelin.SecDefCollection;
import elrelin.SecDefWindowCallback;

/**
 * window handler for frame
 * 
 * 
 */
class FrameWindowHandler implements SecDefWindowCallback {

    /**
     * @param parent
     */
    FrameWindowHandler(JFrame parent) {
        // Holds the frame returned by getWindow; with secdef results ignored, this handler serves
        // only to give windows a parent.
        frame = parent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see elrelin.SecDefWindowCallback#getWindow()
     */
    public Window getWindow() {
        // Returns the frame given at construction, null if null was passed.
        return frame;
    }

    /*
     * (non-Javadoc)
     * 
     * @see elrelin.SecDefWindowCallback#onSecDef(jclient.TableLocation,
     *      elrelin.SecDefCollection, jclient.ProxyHandle)
     */
    public void onSecDef(TableLocation loc, SecDefCollection secDefs, ProxyHandle h) {
        // do nothing
    }

    // VARIABLES
    final JFrame frame;
}
