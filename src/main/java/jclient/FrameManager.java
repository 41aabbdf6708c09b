package jclient;

import brabeto.AnalysisFrameHolder;

/**
 * The session's feature frames that live apart from the main window.
 */
public class FrameManager {
    private final AnalysisFrameHolder analysisFrameHolder = new AnalysisFrameHolder();

    public AnalysisFrameHolder getAnalysisFrameHolder() {
        return analysisFrameHolder;
    }
}
