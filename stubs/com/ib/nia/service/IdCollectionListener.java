// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.service;

import java.util.Collection;

/**
 * A service that follows a collection of contracts.
 */
public interface IdCollectionListener {

    public Collection getContractIds();
}
