package norrivio.attribs.slb;

/**
 * What a securities lending and borrowing order does with its shares: borrow, lend, or close an
 * existing lending position.
 */
public enum SLBOrderTypeEnum {
	BORROW,
	LOAN,
	CLOSE
}
