package scanner.portfolio;

import jclient.Contract2;

import scanner.Contract;

/**
 * Hears of each contract of a portfolio scan result once the client knows its trading contract.
 */
public interface PortfolioCallback {
    void onContract(Contract scannerSecurity, Contract2 contract);
}
