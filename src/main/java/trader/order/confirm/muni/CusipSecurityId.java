/*
 * Security identifier whose id is the given CUSIP string and whose source is
 * SecIdSourceType.CUSIP.
 */
package trader.order.confirm.muni;

import jclient.SecurityId;

import jfix.SecIdSourceType;

public class CusipSecurityId extends SecurityId {

    public CusipSecurityId(String cusip) {
        setId(cusip);
        setSource(SecIdSourceType.CUSIP);
    }
}
