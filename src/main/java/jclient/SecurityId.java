package jclient;

import jfix.SecIdSourceType;

/**
 * An id of a security in one of the public numbering schemes (FIX SecurityID with its
 * SecurityIDSource), such as a CUSIP.
 */
public class SecurityId {
    private String id = "";
    private SecIdSourceType source;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public SecIdSourceType getSource() {
        return source;
    }

    public void setSource(SecIdSourceType source) {
        this.source = source;
    }

    public String toString() {
        return (source == null ? "" : source + ":") + id;
    }
}
