package pelbetec.privatehk;

import java.awt.Component;

import jclient.App;

import jutils.Log;

/**
 * Plays back a recorded message file into the client; the file name is the action's parameter.
 */
class PlaybackEngineAction extends PrivateHotkeyAction {
    final SimulationMgr m_mgr;

    PlaybackEngineAction( final SimulationMgr mgr, final String params) {
        super( params);
        m_mgr = mgr;
    }

    @Override
    public void perform( final App app, final Component selComp) {
        String file = getParams();
        if (!Log.notEmpty(file)) {
            getOutput().println( "Enter the file to play back as parameter");
            return;
        }
        getOutput().println( "Playback of " + file);
        app.connection().playback( file.trim());
    }

}
