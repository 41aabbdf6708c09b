/*
 * Packs an OptionDialog to its preferred size, then positions it, so the placement uses the final
 * size.
 */
package obtator.jutils;

import jutils.GlobalFlags;

class PackAndShowTask implements Runnable {
   final OptionDialog dlg;
    PackAndShowTask(OptionDialog dlg) {
     this.dlg = dlg;
    }
    public void  run() {
      dlg.pack();				
			GlobalFlags.positionWindow(dlg);		          
    }

}
