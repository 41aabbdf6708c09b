/*
 * Decodes a theoretical price set from an XDR byte array into price scans keyed by scan type. The
 * constructor reads the header first, because the encode format it carries decides the layout that
 * follows. In the general format, each scan carries its own (underlying, value) double pairs. In
 * any other format, one float grid of underlyings is read once and then shared by every scan.
 * Scans are collected in a local map, so a later scan of the same type replaces an earlier one.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;

import java.awt.geom.Point2D;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class TheoreticalPriceSetXDR extends TheoreticalPriceSetImpl
{
    private DynPsConstants.PscanEncodeFormat encodeFormat = DynPsConstants.PscanEncodeFormat.ENCODE_FMT_GENERAL;
    private ByteBuffer buffer;
    private int psCount = 0;
    private double[] underlyings;

    public TheoreticalPriceSetXDR(byte[] xdrData)
    {
        // the header alone takes five ints
        if (xdrData == null || xdrData.length < 20)
            throw new IllegalArgumentException("Invalid XDR encoded TPS data");

        // ByteBuffer.wrap uses big-endian order by default, which matches XDR. Every parse method
        // reads from this one shared position, so their call order must follow the wire order.
        buffer = ByteBuffer.wrap(xdrData);
        HashMap priceScanMap = new HashMap();

        parseHeader();

        // Any format other than general is read as the shared-underlying layout.
        if (DynPsConstants.PscanEncodeFormat.ENCODE_FMT_GENERAL.equals(encodeFormat))
            for (int i = 0; i < psCount; i++)
                parsePsGenenral(priceScanMap);
        else
        {
            parseUnderlying();
            for (int i = 0; i < psCount; i++) parsePsSameUnd(priceScanMap);
        }
        // The main scan is null when no scan of type PS was decoded.
        setMainPS((PriceScanImpl) priceScanMap.get(PriceScanImpl.PriceScanType.PS_TYPE_PS));

        // Extended scans are set, and the set is marked ready, only when a PVU scan exists
        // alongside at least one other scan. Slots 3 and 4 stay null, and the PVD and PVT slots
        // stay null when those scans are absent.
        if (priceScanMap.size() > 1 && priceScanMap.get(PriceScanImpl.PriceScanType.PS_TYPE_PVU) != null)
        {
            setReady(true);
            PriceScanImpl[] extPs = new PriceScanImpl[5];
            extPs[2] = (PriceScanImpl) priceScanMap.get(PriceScanImpl.PriceScanType.PS_TYPE_PVT);
            extPs[1] = (PriceScanImpl) priceScanMap.get(PriceScanImpl.PriceScanType.PS_TYPE_PVD);
            extPs[0] = (PriceScanImpl) priceScanMap.get(PriceScanImpl.PriceScanType.PS_TYPE_PVU);
            setExtPs(extPs);
        }
    }

    private void parseHeader()
    {
        encodeFormat = DynPsConstants.PscanEncodeFormat.getEncodeFormat(buffer.getInt());
        setConid(new ContractID(buffer.getInt()));
        setUnderid(new ContractID(buffer.getInt()));
        // The header time is in seconds and is widened to long before scaling, so 1,700,000,000
        // becomes 1,700,000,000,000 milliseconds without int overflow.
        setTimeStamp(((long) buffer.getInt()) * 1000);
        psCount = buffer.getInt();
    }

    private void parseUnderlying()
    {
        int count = buffer.getInt();
        // Each underlying is a 4-byte float, so a count above remaining/4 cannot fit. With 12
        // bytes left, at most 3 are allowed.
        if (count < 0 || count > buffer.remaining() / 4)
            throw new IllegalArgumentException("Invalid XDR encoded TPS data");
        underlyings = new double[count];
        for (int i = 0; i < underlyings.length; i++)
            underlyings[i] = buffer.getFloat();
    }

    private void parsePsGenenral(Map priceScanMap)
    {
        PriceScanImpl.PriceScanType psType = PriceScanImpl.PriceScanType.getPriceScanType(buffer.getInt());
        PriceScanImpl ps = new PriceScanImpl(psType);
        int pointCount = buffer.getInt();
        // Each point is two 8-byte doubles, 16 bytes in all. With 40 bytes left, 40/16 = 2, so a
        // count of 3 is rejected before any array is allocated.
        if (pointCount < 0 || pointCount > buffer.remaining() / 16)
            throw new IllegalArgumentException("Invalid XDR encoded TPS data");
        double[] uPoints =  new double[pointCount];
        double[] iPoints =  new double[pointCount];
        for (int i = 0; i < pointCount; i++)
        {
            uPoints[i] = buffer.getDouble();
            iPoints[i] = buffer.getDouble();
        }
        // Points are inserted from last to first.
        for (int i = pointCount - 1; i >= 0; i--)
            ps.put(new Point2D.Double(uPoints[i], iPoints[i]));
        priceScanMap.put(psType, ps);
    }

    /**
     * Depends on parseUnderlying having filled underlyings. It reads one float per underlying and
     * pairs value i with underlying i.
     */
    private void parsePsSameUnd(Map priceScanMap)
    {
        PriceScanImpl.PriceScanType psType = PriceScanImpl.PriceScanType.getPriceScanType(buffer.getInt());
        PriceScanImpl ps = new PriceScanImpl(psType);
        double[] iPoints = new double[underlyings.length];
        for (int i = 0; i < iPoints.length; i++)
            iPoints[i] = buffer.getFloat();
        for (int i = iPoints.length - 1; i >= 0; i--)
            ps.put(new Point2D.Double(underlyings[i], iPoints[i]));
        priceScanMap.put(psType, ps);
    }


    public DynPsConstants.PscanEncodeFormat getEncodeVersion()
    {
        return encodeFormat;
    }
}
