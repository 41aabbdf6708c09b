/*
 * Scanner content preset to the PMONITOR_CTT scan type on the PMONITOR instrument.
 */
package feature.ctt;

import belvalio.ScannerContent;

import scanner.Instrument;
import scanner.ScanType;

final class CTTOrderManager$BackgroundScannerContent extends ScannerContent
{
	CTTOrderManager$BackgroundScannerContent()
	{
		setScanType(ScanType.PMONITOR_CTT);
		setInstrument(Instrument.PMONITOR);
	}
}
