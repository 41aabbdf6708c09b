package jconnection;

/**
 * The web addresses the server hands the session (contract details, news pages). Each stays
 * null until the session sets it, and callers open nothing for an address they lack.
 */
public class Urls {
    private String contractDetailsUrl;
    private String siteName;
    private String newsFxUrl;
    private String newsOirUrl;

    public String getContractDetailsUrl() {
        return contractDetailsUrl;
    }

    public void setContractDetailsUrl(String url) {
        this.contractDetailsUrl = url;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getNewsFxUrl() {
        return newsFxUrl;
    }

    public void setNewsFxUrl(String url) {
        this.newsFxUrl = url;
    }

    public String getNewsOirUrl() {
        return newsOirUrl;
    }

    public void setNewsOirUrl(String url) {
        this.newsOirUrl = url;
    }
}
