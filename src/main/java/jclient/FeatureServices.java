/*
 * Holds the services the feature windows share in one session. Each service is created once, when
 * this holder is built, and every getter hands back that same object. The desk routes are the
 * exception: they are looked up from the running client on each call.
 */
package jclient;

import feature.company.CompanyService;

/**
 * The services the session offers to its feature windows.
 */
public class FeatureServices {
    /**
     * All service fields are final and built by no-argument constructors, so no getter returns
     * null. The fields are set in the order they are written, and none of them reads another.
     */
    private final CompanyService companyService = new CompanyService();

    private final feature.slb.SlbRerateMgr slbRerateMgr = new feature.slb.SlbRerateMgr();

    public feature.slb.SlbRerateMgr slbRerateMgr() {
        return slbRerateMgr;
    }

    /**
     * Nothing is cached here: each call asks TradingClient.getInstance(), so the result follows
     * whichever client is current.
     */
    public DeskRoutes deskRoutes() {
        return TradingClient.getInstance().deskTree();
    }

    public CompanyService getCompanyService() {
        return companyService;
    }

    private final feature.company.CompanyConfig companyConfig = new feature.company.CompanyConfig();

    /** The company-events settings: the flags the user put on events. */
    public feature.company.CompanyConfig getCompanyConfig() {
        return companyConfig;
    }

    private final feature.company.fundamentals.FundamentalsService fundamentals =
            new feature.company.fundamentals.FundamentalsService();

    public feature.company.fundamentals.FundamentalsService getFundamentals() {
        return fundamentals;
    }

    private final feature.company.CompanySearch companySearch = new feature.company.CompanySearch();

    public feature.company.CompanySearch getCompanySearch() {
        return companySearch;
    }

    private final feature.ssoserver.SsoServer ssoServer = new feature.ssoserver.SsoServer();

    public feature.ssoserver.SsoServer getSsoServer() {
        return ssoServer;
    }

    private final AlgoLoader algoLoader = new AlgoLoader();

    public AlgoLoader algoLoader() {
        return algoLoader;
    }

    private final optionmodel.order.FuturesContracts futuresContracts = new optionmodel.order.FuturesContracts();

    public optionmodel.order.FuturesContracts getFuturesContracts() {
        return futuresContracts;
    }
}
