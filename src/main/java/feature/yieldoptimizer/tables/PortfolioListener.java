/*
 * Portfolio callback for a ScanResponseTable. Each scanner contract and its client contract are
 * passed to a ContractRowAdder, which runs through Log.invokeLater rather than inside the
 * callback.
 */
package feature.yieldoptimizer.tables;

import jclient.Contract2;

import jutils.Log;

import scanner.Contract;
import scanner.portfolio.PortfolioCallback;

class PortfolioListener implements PortfolioCallback {
    final ScanResponseTable target;
    PortfolioListener( ScanResponseTable target) {
        this.target = target;
    }
                
    @Override
    public void onContract( final Contract scannerSecurity, final Contract2 c) {
        Log.invokeLater( new ContractRowAdder( this, scannerSecurity, c));
    }
}
