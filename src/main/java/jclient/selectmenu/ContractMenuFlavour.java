package jclient.selectmenu;

/**
 * Which contract menu a field or table offers: the default one or the company selector.
 */
public enum ContractMenuFlavour {
	DEFAULT,
	COMPANY_SELECTOR
}
