package jfix;

/** A fund search: symbol, security type and fund family, sent as a security definition request. */
public class ContractQuery extends SecDefRequest {
    public void setSecType(PositionType2 type) { set(167, type.getCode()); }
    public void setFundFamily(String family) { set(6510, family); }
    public String getFundFamily() { return get(6510); }
}
