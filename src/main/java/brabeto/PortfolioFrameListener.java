/*
 * Keeps the AnalysisFrame's portfolio list and catalog in step with its internal frames. It drops
 * a frame's portfolio when that frame closes.
 */
package brabeto;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import calvarel.ia.PortfolioIf;
import calvarel.risknav.BrabeToFrameIf;

class PortfolioFrameListener extends InternalFrameAdapter
{
    final BrabeToFrameIf frame;
    PortfolioIf porfolio;
    final AnalysisFrame owner;
    PortfolioFrameListener(AnalysisFrame owner_, BrabeToFrameIf frame_) {
        owner = owner_;
        frame = frame_;
        // The portfolio is captured at construction, so the one removed later is the one the frame
        // held when this listener was created.
        porfolio = frame.getAnalysis().getPortfolio();
    }

    @Override
    public void internalFrameClosed(InternalFrameEvent evt) 
    {
        // The field is cleared after the first removal, so later close events for the same frame
        // do nothing.
        if (porfolio==null) return;
        AnalysisFrame.getPortfolios(owner).remove(porfolio);
        AnalysisFrame.getPortfolioCatalog(owner).removePortfolio(porfolio.getName()); 
        porfolio=null;
    }
}
