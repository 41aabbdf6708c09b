/*
 * Contract a scanner window meets for the scan manager: ids for routing responses, a config for
 * active and ready tracking, and callbacks for parameters, responses, status and session exit.
 */
package scanner;

import jmdclient.MarketDataClient;

import trader.common.DisplayException;

public interface ScanWindow {
  void onSessionExit();
  
  String getId();
  
  void onParameters(ScanParameterResponse parameters);
  
  void onResponse(ScanResponse response);
  
  int getNumericId();
  
  ScanConfig getConfig();
  
  boolean isActive();
  
  ScanSubscription getSubscription() throws DisplayException;
  
  MarketDataClient getClient();
  
  void setStatus(String status);
  
  boolean needsContractCheck();
}
