package scanner;

/**
 * Reads the contract fields of scan result rows for the table's matching and ordering.
 */
class ContractFields {
    private ContractFields() {
    }

    static int getContractId(ScanResultRow row) {
        return row.getScanContract() == null ? Contract.DEFAULT_CONTRACT_ID : row.getScanContract().getContractId();
    }

    /** The legs of a combination, null for a single contract. */
    static String getContractSymbol(ScanResultRow row) {
        return row.getScanContract() == null ? null : row.getScanContract().getLegs();
    }

    static String getContractDescription(ScanResultRow row) {
        return row.getScanContract() == null ? null : row.getScanContract().getUnderComp();
    }

    /** The number of legs of the listener's contract: 1 for a single contract, 0 for none. */
    static int getContractSize(ScanResultListener listener) {
        Contract c = listener.getScanContract();
        if (c == null) {
            return 0;
        }
        LegList legs = c.getParsedLegs();
        return legs == null || legs.isEmpty() ? 1 : legs.size();
    }
}
