package jalrotor;

/**
 * The rows of the account balance table, by account parameter.
 */
public class AccountFields {

	public static final RowDescriptor[] BALANCE_FIELDS = {
		new RowDescriptor("NetLiquidation", "Net Liquidation Value", "Total value of the account"),
		new RowDescriptor("EquityWithLoanValue", "Equity With Loan Value", "Equity counted for margin"),
		new RowDescriptor("TotalCashValue", "Total Cash Value", "Cash of the account"),
		new RowDescriptor("InitMarginReq", "Initial Margin", "Margin needed to open the positions"),
		new RowDescriptor("MaintMarginReq", "Maintenance Margin", "Margin needed to keep the positions"),
	};

	/** The rows of all accounts together; keys of their own, as the model files a key in both lists only here. */
	public static final SummaryRowDescriptor[] SUMMARY_FIELDS = {
		new SummaryRowDescriptor("AllNetLiquidation", "Net Liquidation Value", "Total value of all accounts"),
		new SummaryRowDescriptor("AllTotalCashValue", "Total Cash Value", "Cash of all accounts"),
	};
}
