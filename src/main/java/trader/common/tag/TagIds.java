package trader.common.tag;

/**
 * Tags of order attributes.
 */
public class TagIds{
	public static final FieldTag REF_FUTURES_CONID = new FieldTag("Ref_Futures_Conid");
}
