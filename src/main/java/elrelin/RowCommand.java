package elrelin;

/**
 * A change applied to one contract row of a security-definition result.
 */
interface RowCommand {
	void apply(ContractRow row);
}
