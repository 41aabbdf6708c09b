/*
 * Tracks one short-sale slot for a symbol and account: requested, old, confirmed and reserved
 * share counts, plus a source type, hedge type and designated location. Callers set the counts
 * directly, reduceSize takes the same number of shares off all four, and clone gives a copy that
 * keeps symbol, account and the type and location fields.
 */
package jclient;

import jxmlable.DontObfuscate;

public class ShortSaleSlot implements Cloneable, DontObfuscate {
    /**
     * source type for shortSaleSlot
     */
    public static final int SOURCE_TYPE_0 = 0;
    public static final int SOURCE_TYPE_1 = 1;
    public static final int SOURCE_TYPE_2 = 2;
    /**
     * hedge type for shortSaleSlot
     */
    public static final int HEDGE_TYPE_0 = 0;
    public static final int HEDGE_TYPE_1 = 1;
    public static final int HEDGE_TYPE_2 = 2;

    /**
     * Symbol, account and the four counts are transient, so Java serialization keeps only the
     * source type, hedge type and designated location.
     */
    private transient String            symbol;
    private transient int               size;
    private transient int               oldSize = 0;
    private transient int               confirmedSize = 0;
    private transient String            account;
    private transient int               reservedSize = 0;

    /**
     * Source and hedge type start at their 0 constants until a setter changes them.
     */
    private int         m_sourceType = SOURCE_TYPE_0;
    private int         m_hedgeType  = HEDGE_TYPE_0;
    private String      m_designatedLocation;

    public String               getSymbol()             {   return symbol;               }
    public int                  getSourceType()         {   return m_sourceType;          }
    public int                  getHedgeType()          {   return m_hedgeType;           }
    public String               getAccount()            {   return account;              }
    public String               getDesignatedLocation() {   return m_designatedLocation; }
    public int                  getSize()               {   return size;                 }
    public int                  getOldSize()            {   return oldSize;              }
    public int                  getConfirmedSize()      {   return confirmedSize;        }
    public int                  getReservedSize()       {   return reservedSize;         }
    public void                 setSymbol(      String value)   { symbol        = value;   }
    public void                 setSourceType(  int    value)   { m_sourceType = value;   }
    public void                 setAccount(     String value)   { account       = value;   }
    public void                 setSize(        int    value)   { size          = value;   }
    public void                 setOldSize(     int    value)   { oldSize       = value;   }
    public void                 setConfirmedSize(int   value)   { confirmedSize = value;   }
    public void                 setHedgeType(   int    value)   { m_hedgeType   = value;   }
    public void                 setDesignatedLocation(String value) { m_designatedLocation   = value;   }
    public void                 setReservedSize(int   value)    { reservedSize   = value;   }

    public ShortSaleSlot()
    {
        // The no-argument constructor uses empty strings, so symbol and account start non-null.
        this( "", "");
    }

    public ShortSaleSlot( String symbol, String account)
    {
        this.symbol = symbol;
        this.account = account;
    }

    /**
     * reduces all sizes by the given number of shares, not below zero
     */
    public void reduceSize( int shares)
    {
        // Every count is reduced, then clamped to zero on its own: with size 100, oldSize 30,
        // confirmed 0 and reserved 50, reduceSize(40) leaves 60, 0, 0 and 10.
        size        -= shares;
        oldSize     -= shares;
        confirmedSize-= shares;
        reservedSize -= shares;

        // Clamping only applies a floor, so a negative shares value raises every count by its
        // magnitude.
        size        = Math.max( size, 0);
        oldSize     = Math.max( oldSize, 0);
        confirmedSize = Math.max( confirmedSize, 0);
        reservedSize = Math.max( reservedSize, 0);
    }

    @Override
    public Object clone()
    {
        // The copy comes from the two-argument constructor, so its four counts start at zero
        // rather than taking this slot's counts.
        ShortSaleSlot ss = new ShortSaleSlot(symbol, account);
        ss.m_sourceType = m_sourceType;
        ss.m_designatedLocation = m_designatedLocation;
        ss.m_hedgeType  = m_hedgeType;
        return ss;
    }

    @Override
    public String toString()
    {
        // reservedSize is left out of the text.
        StringBuilder sb = new StringBuilder();
        sb.append( "Symbol[");
        sb.append( symbol);
        sb.append( "] sorceType[");
        sb.append( m_sourceType);
        sb.append( "] Account[");
        sb.append( account);
        sb.append( "] Size[");
        sb.append( size);
        sb.append( "] Confirmed[");
        sb.append( confirmedSize);
        sb.append( "] Old Size[");
        sb.append( oldSize);
        sb.append( "] HedgeType[");
        sb.append( m_hedgeType);
        sb.append( "] Location[");
        sb.append( m_designatedLocation);
        sb.append("]");
        return sb.toString();
    }
}
