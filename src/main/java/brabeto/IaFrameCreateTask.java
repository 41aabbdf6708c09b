/*
 * Runnable that opens the analysis through the desktop's analysis manager. It then shows the
 * default message configuration in the controller's main frame.
 */
package brabeto;

import feature.messages.MessageConfig;

import jutils.Log;

import calvarel.ia.BrabeToIf;

class IaFrameCreateTask implements Runnable
{
   final AnalysisInitializer owner;
   final BrabeToIf analysis;
   IaFrameCreateTask(AnalysisInitializer owner_, BrabeToIf analysis_) {
       owner = owner_;
       analysis = analysis_;
   }
   public void run() 
   {
       BrabeToController.clientOf(owner.controller).getDesktop().getAnalysisManager().open(analysis);
       Log.info("IAFrame is created");
       MessageConfig.DEFAULT.showIn(owner.controller.getMainFrame());
   }
}
