package solleza.xml;

import java.util.List;

import jconnection.service.ServiceType;
import jfix.PositionType2;

/**
 * A request to the market-data/historical server (scanner subscriptions and the like).
 */
public interface HmdsRequest {
	String getId();

	ServiceType getRequestType();

	PositionType2 getSecType();

	String getSource();

	/** Maximum number of result rows, -1 for no limit. */
	int getLimit();

	List getSymbols();

	HmdsRequest copy();
}
