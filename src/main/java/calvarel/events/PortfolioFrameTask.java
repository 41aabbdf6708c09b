/*
 * When run, asks the RiskNav adapter for a frame showing the analysis held as the owner event's
 * first argument, and attaches that frame to the replay main frame.
 */
package calvarel.events;

import calvarel.Directory;
import calvarel.ia.BrabeToIf;
import calvarel.simulator.ReplayEngine;

class PortfolioFrameTask implements Runnable {
     final RiskNavEvent owner;
     PortfolioFrameTask(RiskNavEvent owner) {
             this.owner = owner;
     }
     public void run() {
            ReplayEngine.getInstance().getMainFrame()
                    .attachFrame(Directory.getInstance().getRiskNavAdapter()
                    .createBrabeToFrame((BrabeToIf)RiskNavEvent.argsOf(owner)[0], null, null));
     }
}
