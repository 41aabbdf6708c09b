/*
 * Accepts a company when any filter entry's item is among its items, and that item is either not
 * category-specific or the entry's category equals the company's category.
 */
package feature.company;

import java.util.List;

import jfix.FilterEntry;

import jutils.Log;

class ContractFilter implements CompanyFilter {
	final List contracts;
	final CompanyListModel owner;

	ContractFilter(CompanyListModel owner, List list) {
		this.owner = owner;
		this.contracts = list;
	}

	public boolean accepts(CompanyInfo info) {
		List itemList = info.getItems();

		// An empty contract list accepts nothing.
		for (int contractIndex = 0; contractIndex < contracts.size(); ++contractIndex) {
			FilterEntry itemContract = (FilterEntry) contracts.get(contractIndex);

			if (itemList.contains(itemContract.getItem())) {
				if (!itemContract.getItem().isCategorySpecific()
						|| Log.isEqual(itemContract.getCategory(), info.getCategory())) {
					return true;
				}
			}
		}
		return false;
	}
};
