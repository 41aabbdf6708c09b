package jclient.selectmenu;

import java.util.List;

import jfix.CompanyRecord;
import jfix.PositionType2;
import jfix.ProductLabel;

/**
 * Decides which companies and which product types a company search offers.
 */
public interface CompanySelector {
	boolean accept(CompanyRecord company);

	ProductLabel[] filterTypes(List<PositionType2> types);
}
