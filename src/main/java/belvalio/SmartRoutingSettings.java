/*
 * Holds smart routing preferences and copies them onto a FixOrder. applyTo skips direct-routed
 * orders. For each attribute it writes a value only when the order does not already carry that
 * attribute and the attribute applies to the order, so values already on the order win. The
 * routing strategy is resolved per position type, falling back from these settings to the client's
 * routing defaults and finally to SMART.
 */
package belvalio;

import norrivio.attribs.ETradeOnly;
import norrivio.attribs.FavorPriceImprovements;
import norrivio.attribs.FirmQuoteOnly;
import norrivio.attribs.NbboPriceCap;
import norrivio.attribs.PostOnTop;
import norrivio.attribs.PreOpenReroute;
import norrivio.attribs.RoutingStrategyAttribute;

import jclient.FixOrder;
import jclient.TradingClient;

import jfix.PositionType2;

import jsmart.ArSmartMod;

import jxmlable.DontObfuscate;

public class SmartRoutingSettings implements DontObfuscate
{
    private boolean m_preOpenReroute = false;
    private boolean m_favorPriceImprovements = false;
    private boolean m_eTradeOnly;
    private boolean m_firmQuoteOnly;
    /**
     * Double.MAX_VALUE means no cap; applyTo sets the NBBO cap only when the value differs from
     * it.
     */
    private double m_nbboPriceCap = Double.MAX_VALUE;
    /**
     * Created eagerly, but the setter accepts null; ensureArSmartMod recreates the object in that
     * case.
     */
    private ArSmartMod m_arSmartMod = new ArSmartMod();
    /**
     * Strategy for stock orders; m_optRoutingStrategy is the one for options. Either may be null,
     * which resolveRoutingStrategy treats as not set.
     */
    private RoutingStrategy m_routingStrategy;
    private RoutingStrategy m_optRoutingStrategy;
    private boolean m_postOnTop;



    public SmartRoutingSettings()
    {
    }

    public boolean isPreOpenReroute()
    {
        return m_preOpenReroute;
    }

    public boolean isFavorPriceImprovements()
    {
        return m_favorPriceImprovements;
    }

    public boolean isETradeOnly()
    {
        return m_eTradeOnly;
    }

    public boolean isFirmQuoteOnly()
    {
        return m_firmQuoteOnly;
    }

    public double getNbboPriceCap()
    {
        return m_nbboPriceCap;
    }

    public ArSmartMod getArSmartMod()
    {
        return m_arSmartMod;
    }

    public RoutingStrategy getRoutingStrategy()
    {
        return m_routingStrategy;
    }

    public RoutingStrategy getOptRoutingStrategy()
    {
        return m_optRoutingStrategy;
    }

    public boolean isPostOnTop()
    {
        return m_postOnTop;
    }

    public void setPreOpenReroute(boolean preOpenReroute)
    {
        m_preOpenReroute = preOpenReroute;
    }

    public void setFavorPriceImprovements(boolean favorPriceImprovements)
    {
        m_favorPriceImprovements = favorPriceImprovements;
    }

    public void setETradeOnly(boolean eTradeOnly)
    {
        m_eTradeOnly = eTradeOnly;
    }

    public void setFirmQuoteOnly(boolean firmQuoteOnly)
    {
        m_firmQuoteOnly = firmQuoteOnly;
    }

    public void setNbboPriceCap(double nbboPriceCap)
    {
        m_nbboPriceCap = nbboPriceCap;
    }

    public void setArSmartMod(ArSmartMod arSmartMod)
    {
        m_arSmartMod = arSmartMod;
    }

    public void setRoutingStrategy(RoutingStrategy routingStrategy)
    {
        m_routingStrategy = routingStrategy;
    }

    public void setOptRoutingStrategy(RoutingStrategy optRoutingStrategy)
    {
        m_optRoutingStrategy = optRoutingStrategy;
    }

    public void setPostOnTop(boolean postOnTop)
    {
        m_postOnTop = postOnTop;
    }

    public void ensureArSmartMod()
    {
        if(null == m_arSmartMod)
        {
            m_arSmartMod = new ArSmartMod();
        }
    }

    public void applyTo(FixOrder ord)
    {
        // smart routing parameters
        if(ord.isDirectRouted())
        {
            // Direct-routed orders get none of these settings.
            return;
        }

        if(!ord.getAttributes().contains(ETradeOnly.class) &&
                ETradeOnly.INSTANCE.appliesTo(ord))
        {
            // A false setting writes nothing, so the order gains no ETradeOnly attribute from this
            // method; the same holds for the other flags below.
            if(isETradeOnly())
            {
                ord.getAttributes().setETradeOnly(true);
            }
        }

        if(!ord.getAttributes().contains(FirmQuoteOnly.class) &&
                FirmQuoteOnly.INSTANCE.appliesTo(ord))
        {
            if(isFirmQuoteOnly())
            {
                ord.getAttributes().setFirmQuoteOnly(true);
            }
        }

        if(!ord.getAttributes().contains(PreOpenReroute.class) &&
                PreOpenReroute.INSTANCE.appliesTo(ord))
        {
            if(isPreOpenReroute())
            {
                ord.getAttributes().setPreOpenReroute(true);
            }
        }

        if(!ord.getAttributes().contains(FavorPriceImprovements.class) &&
                FavorPriceImprovements.INSTANCE.appliesTo(ord))
        {
            if(isFavorPriceImprovements())
            {
                ord.getAttributes().setFavorPriceImprovements(true);
            }
        }

        if(!ord.getAttributes().contains(NbboPriceCap.class) &&
                NbboPriceCap.INSTANCE.appliesTo(ord))
        {
            // For example, a cap of 1.5 is copied to the order, while the untouched default of
            // Double.MAX_VALUE writes nothing.
            if(Double.MAX_VALUE != getNbboPriceCap())
            {
                ord.getAttributes().setNbboPriceCap(getNbboPriceCap());
            }
        }

        // The strategy goes through the same contains-and-appliesTo guard inside
        // applyRoutingStrategy. When that guard passes, a strategy is always written, because
        // resolution never returns null.
        applyRoutingStrategy(ord);

        if(!ord.getAttributes().contains(PostOnTop.class) && PostOnTop.INSTANCE.appliesTo(ord))
        {
            if(isPostOnTop())
            {
                ord.getAttributes().setPostOnTop(true);
            }
        }
    }

    public void applyRoutingStrategy(FixOrder ord)
    {
        boolean hasIt = ord.getAttributes().contains(RoutingStrategyAttribute.class);

        if(!hasIt &&
                RoutingStrategyAttribute.INSTANCE.appliesTo(ord))
        {
            RoutingStrategy rs =
                    resolveRoutingStrategy(
                            ord.getPositionType());

            ord.getAttributes().setRoutingStrategy(rs);
        }
    }

    public RoutingStrategy resolveRoutingStrategy(PositionType2 t)
    {
        // Trace: for a stock order with m_routingStrategy null, this falls through to the client's
        // routing defaults for STOCK, and if those also give null, SMART is returned. NONE from
        // this object is treated like null, but NONE from the defaults is returned as is.
        RoutingStrategy rc = findRoutingStrategy(t);

        if((null == rc) || (rc == RoutingStrategy.NONE))
        {
            // not found, get core strategy
            rc = TradingClient.instance()
                .getDefaults()
                .getRoutingDefaults()
                .getRoutingStrategy(t);
        }

        if(null == rc)
        {
            rc = RoutingStrategy.SMART;
        }

        return rc;
    }

    public RoutingStrategy findRoutingStrategy(PositionType2 t)
    {
        if(PositionType2.STOCK == t)
        {
            return m_routingStrategy;
        }

        // Any position type other than stock or option yields NONE, which sends
        // resolveRoutingStrategy to the client defaults.
        return (PositionType2.OPTION == t) ? m_optRoutingStrategy : RoutingStrategy.NONE;
    }

    @Override
    public String toString()
    {
        return "SmartRoutingSettings: " +
                "m_preOpenReroute [" + m_preOpenReroute + "], " +
                "m_eTradeOnly [" + m_eTradeOnly + "], " +
                "m_firmQuoteOnly [" + m_firmQuoteOnly + "], " +
                "m_nbboPriceCap [" + m_nbboPriceCap + "], " +
                "m_favorPriceImprovements [" + m_favorPriceImprovements + "], " +
                "m_routingStrategy [" + m_routingStrategy + "], " +
                "m_optRoutingStrategy [" + m_optRoutingStrategy + "], " +
                "m_postOnTop [" + m_postOnTop + "], " +
                "m_arSmartMod [" + m_arSmartMod + ']';
    }
}
