/*
 * Runnable that initialises the analysis, selects the ANALYSIS feature, and shows the controller's
 * main frame.
 */
package brabeto;

import javax.swing.JFrame;

import jutils.Log;

import calvarel.ia.BrabeToIf;

class FrameShowTask implements Runnable
{
   final AnalysisInitializer owner;
   final BrabeToIf analysis;
   final boolean initializeAll;
    
   FrameShowTask(AnalysisInitializer owner_, 
                 BrabeToIf analysis_, 
                 boolean initializeAll_)
   {
       owner = owner_;
       analysis = analysis_;
       initializeAll = initializeAll_;
   }
    
   public void run() 
   {
       analysis.init();
       
       // When initializeAll is set, the secondary and tertiary analyzers are also initialised
       // before the frame appears.
       if (initializeAll) {
           owner.controller.getSecondaryAnalyzer().init();
           owner.controller.getTertiaryAnalyzer().init();
           
       }
   
       BrabeToController.clientOf(owner.controller).getFeatureSelector().select(feature.selector.FeatureKey.ANALYSIS);
       Log.info("IAFrame is set visible");

       AnalysisFrame frame = owner.controller.getMainFrame();
       // Restores the frame from a minimized state before making it visible; the optional onShown
       // callback runs after that.
       frame.setState(JFrame.NORMAL);
       frame.setVisible(true);
       if (null!=owner.onShown)
           owner.onShown.run();
   }
}
