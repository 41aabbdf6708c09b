/*
 * Gateway operations, held as SessionBase.connection and returned by GatewaySession.getApi.
 */
package torviria;

import javax.swing.JFrame;

import jxmlable.ListOfStrings;

public interface GatewayApi extends ApiMarker
{
    ListOfStrings getStrings();
    int getState();
    void clear();
    boolean isEnabled();
    JFrame getFrame();
}
