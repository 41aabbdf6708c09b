/*
 * Names a contract by underlying, exchange and currency, with equality over all three. The
 * two-argument constructor sets currency to an empty string, and the no-argument one leaves all
 * three fields null. hashCode uses the underlying alone, which stays consistent with equals
 * because equal contracts share it.
 */
package feature.search.local.loader;

import jutils.Log;

import jxmlable.DontObfuscate;

public class SampleContract implements DontObfuscate {

    private String m_underlying;
    private String m_exchange;

    public String getUnderlying() {
        return m_underlying;
    }

    public String getExchange() {
        return m_exchange;
    }

    public String getCurrency() {
        return m_currency;
    }

    private String m_currency;

    public SampleContract()
    {

    }

    public SampleContract(String underlying, String exchange)
    {
        this(underlying, exchange, "");
    }

    public SampleContract(String underlying, String exchange, String currency)
    {
        m_underlying = underlying;
        m_exchange = exchange;
        m_currency = currency;
    }

    @Override
    public boolean equals(Object object)
    {
        int flag = LoaderBase.flowFlag;

        if (flag == 0)
        {
            if (object == this)
            {
                return true;
            }

            if (!(object instanceof SampleContract))
            {
                return false;
            }
        }

        SampleContract otherContract = (SampleContract)object;

        // Fields are compared in the order underlying, exchange, currency, and the first mismatch
        // returns false. SampleContract("ES","E1") is not equal to SampleContract("ES","E1","USD")
        // because "" differs from "USD".
        boolean condition = Log.equal(m_underlying, otherContract.getUnderlying());

        if (flag == 0)
        {
            if (!condition)
            {
                return false;
            }

            condition = Log.equal(m_exchange, otherContract.getExchange());

            if (!condition)
            {
                return false;
            }

            condition = Log.equal(m_currency, otherContract.getCurrency());
        }

        return condition;
    }

    @Override
    public int hashCode()
    {
        return m_underlying == null ? 0 : m_underlying.hashCode();
    }

    @Override
    public String toString()
    {
        // Produces text such as SampleContract:ES@E1 (USD).
        return "SampleContract:" + m_underlying + '@' + m_exchange + " (" + m_currency + ')';
    }
}
