package jclient;

import jclient.selectmenu.ContractMenuFlavour;

/**
 * What the contract menu of a table's rows offers: the menu's flavour (which selector it opens),
 * the contract it starts from (null: the row's), and whether it may change the row's contract.
 */
public class ContractMenuSettings {
    private final Contract2 contract;
    private final ContractMenuFlavour flavour;
    private final boolean editable;

    public ContractMenuSettings(Contract2 contract, ContractMenuFlavour flavour, boolean editable) {
        this.contract = contract;
        this.flavour = flavour;
        this.editable = editable;
    }

    public ContractMenuFlavour getFlavour() {
        return flavour;
    }
}
