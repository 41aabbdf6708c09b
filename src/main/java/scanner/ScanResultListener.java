package scanner;

import java.util.Comparator;

import jclient.OrderContext;

/**
 * Callbacks that receive a contract together with its ScanResponse, one for results and one for
 * errors. getScanContract names the contract, and the comparator field is one shared
 * ScanResultComparator instance.
 */
public abstract interface ScanResultListener
{
 
  public final Comparator comparator = new ScanResultComparator();

	public Contract getScanContract();

	public void setSource(OrderContext itemPanel);

	public void onScanError(Contract contract, ScanResponse scanResponse);

	public void onScanResult(Contract contract, ScanResponse scanResponse);
}
