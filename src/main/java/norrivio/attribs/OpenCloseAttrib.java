package norrivio.attribs;

import jclient.FixOrder;
import jfix.OpenCloseCodes;
import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * Whether the order opens or closes a position; it applies to orders on derivatives.
 */
public class OpenCloseAttrib extends Attribute {
	public static final OpenCloseAttrib INSTANCE = new OpenCloseAttrib();

	private OpenCloseAttrib() {
		super(new FieldTag("Open_Close"));
	}

	public boolean isApplicable(FixOrder order) {
		return order != null && order.getSecType() != null && order.getSecType().isDerivative();
	}

	@Override
	public Object getValue(FixOrder order) {
		OpenClose value = order.getOpenClose();
		return value == OpenClose.NONE ? null : OpenCloseCodes.toText(String.valueOf(value.getCode()));
	}
}
