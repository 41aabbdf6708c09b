// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.service;

/**
 * The kinds of model services, each with its descriptor.
 */
public enum ServiceType {
    MDLNAV(Service.MDL_NAV),
    IMPLIED_VOL(Service.IMPLIED_VOL_DESCRIPTOR),
    MDLPRICING(Service.MDL_PRICING),
    RISKFEEDMDLPRICING(Service.RISK_FEED_MDL_PRICING),
    VOLCURVES(Service.VOL_CURVES),
    CALCULATOR(Service.CALCULATOR),
    CALCPARM(Service.CALC_PARM),
    BASKETPRICE(Service.BASKET_PRICE),
    MAMDLPRICING(Service.MA_MDL_PRICING),
    AGGPRICING(Service.AGG_PRICING);

    private final ServiceDescriptor descriptor;

    ServiceType(ServiceDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public ServiceDescriptor getServiceDescriptor() {
        return descriptor;
    }
}
