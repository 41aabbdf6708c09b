package feature.company.fundamentals;

import feature.company.fundamentals.types.ReportType;

import jclient.ContractRequest;
import jclient.SymbolCode;

/** Receives the answers to a fundamentals subscription; a listener overrides those it wants. */
public interface FundamentalsListener {
	default void onDataUpdate(SymbolCode symbolCode, ReportType type, FundamentalsData data) {
	}

	default void onDataEnd(SymbolCode symbolCode, ReportType type, FundamentalsData data) {
	}

	default void onFailure(SymbolCode symbolCode, ReportType type, String errorDescription) {
	}

	/** The report asked for with {@link FundamentalsService#request} arrived. */
	default void onDataReceived(ContractRequest request, ReportType type, FundamentalsData data) {
	}

	default void onRequestFailed(ContractRequest request, ReportType type, String reason) {
	}
}
