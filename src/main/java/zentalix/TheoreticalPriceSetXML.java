/*
 * Builds a theoretical price set by SAX-parsing an XML string, with DOCTYPE declarations rejected.
 * The element handlers share state through fields. The TPS element sets the ids, the timestamp and
 * the encode format, and it must come before any PP element, because each PP is read according to
 * that format. In the general format, a PS element makes a new scan the current main one, and the
 * following PP elements add points to it. Otherwise, each PP holds one up value plus one attribute
 * per scan type, and scans are created on first use. After parsing, the PS-typed scan becomes the
 * main scan, and the extended scans are set when a PVU scan exists.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TheoreticalPriceSetXML extends TheoreticalPriceSetImpl
{
    private HashMap psByType = null;
    /**
     * dateTimeFormat is used when the timestamp contains a colon, and dateFormat otherwise; both
     * parse in the default time zone.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd:HHmmss");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Stays general unless the TPS element supplies a psfmt attribute.
     */
    private DynPsConstants.PscanEncodeFormat encodeFormat = DynPsConstants.PscanEncodeFormat.ENCODE_FMT_GENERAL;

    public TheoreticalPriceSetXML(String model) throws ParseException
    {
        psByType = new HashMap();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try
        {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            SAXParser parser = factory.newSAXParser();
            StringReader reader = new StringReader(model);
            // The handler matches on the qualified name, and any other element is ignored.
            parser.parse(new InputSource(reader), new DefaultHandler()
                {
                    public void startElement(String uri, String localName, String name, Attributes attributes)
                        throws SAXException
                    {
                        if ("TPS".equals(name))
                            onTPSarrived(attributes);
                        else if ("PP".equals(name))
                            onPParrived(attributes);
                        else if ("PS".equals(name))
                            onPSarrived(attributes.getValue("type"));
                    }
                });
        }
        catch (ParserConfigurationException e)
        {
            LogWriter.Error(this, new Object[] {"Invalid XML Model", model, e});
            throw new ParseException("Invalid TPS", 0);
        }
        catch (SAXException e)
        {
            LogWriter.Error(this, new Object[] {"Invalid XML Model", model, e});
            throw new ParseException("Invalid TPS", 0);
         }
        catch (IOException e)
        {
            LogWriter.Error(this, new Object[] {"Invalid XML Model", model, e});
            throw new ParseException("Invalid TPS", 0);
        }

        // Replaces whichever scan the last PS element set as main, and is null if no PS-typed scan
        // was seen.
        setMainPS((PriceScanImpl) psByType.get(PriceScanImpl.PriceScanType.PS_TYPE_PS));
        // Extended scans are set only when a PVU scan exists alongside at least one other scan.
        // Slots 3 and 4 stay null.
        if (psByType.size() > 1 && psByType.get(PriceScanImpl.PriceScanType.PS_TYPE_PVU) != null)
        {
            setReady(true);
            PriceScanImpl[] extPs = new PriceScanImpl[5];
            extPs[2] = (PriceScanImpl) psByType.get(PriceScanImpl.PriceScanType.PS_TYPE_PVT);
            extPs[1] = (PriceScanImpl) psByType.get(PriceScanImpl.PriceScanType.PS_TYPE_PVD);
            extPs[0] = (PriceScanImpl) psByType.get(PriceScanImpl.PriceScanType.PS_TYPE_PVU);
            setExtPs(extPs);
        }
    }

    private void onTPSarrived(Attributes attributes)
        throws SAXException
    {
        String contractIdText = attributes.getValue("cid");
        String underIdText = attributes.getValue("ucid");
        String dateTime = attributes.getValue("timestamp");

        try
        {
            // A missing or non-numeric cid or ucid makes parseInt throw, and the catch below
            // rethrows that as SAXException.
            setConid(new ContractID(Integer.parseInt(contractIdText)));
            setUnderid(new ContractID(Integer.parseInt(underIdText)));

            String formatValue = attributes.getValue("psfmt");
            if (formatValue != null)
                encodeFormat = DynPsConstants.PscanEncodeFormat.getEncodeFormat(Integer.parseInt(formatValue));

            Date date = null;
            // A missing timestamp throws NullPointerException at this line, and it is wrapped the
            // same way.
            date = dateTime.indexOf(':') > -1 ? dateTimeFormat.parse(dateTime) : dateFormat.parse(dateTime);
            setTimeStamp(date.getTime());
        }
        catch (Exception e)
        {
            throw new SAXException(e);
        }
    }

    private void onPParrived(Attributes attributes)
            throws SAXException
    {
        try
        {
            // The format comes from the TPS element already seen, so a PP that arrives before TPS
            // is read as general.
            if (DynPsConstants.PscanEncodeFormat.ENCODE_FMT_GENERAL.equals(encodeFormat))
            {
                String upString = attributes.getValue("up");
                String dwString = attributes.getValue("ip");
                Double up = new Double(Double.parseDouble(upString));
                Double dw = new Double(Double.parseDouble(dwString));
                // In the general format, points go to the scan created by the latest PS element,
                // and a PP that arrives before any PS is dropped.
                PriceScanImpl ps = getMainPs();
                if (ps != null)
                    getMainPs().put(new Point2D.Double(up.doubleValue(), dw.doubleValue()));
            }
            else
            {
                String upString = attributes.getValue("up");
                Double up = new Double(Double.parseDouble(upString));
                // For example, up="100" with two attributes that name known types, valued 5 and 6,
                // adds (100, 5) to the first type's scan and (100, 6) to the second's. Attribute
                // names that map to the unknown type are skipped.
                for (int i = 0; i < attributes.getLength(); i++)
                {
                    String name = attributes.getQName(i);
                    if (!"up".equals(name))
                    {
                        PriceScanImpl.PriceScanType type = PriceScanImpl.PriceScanType.getPriceScanType(name);
                        if (!PriceScanImpl.PriceScanType.PS_TYPE_UNKNOWN.equals(type))
                        {
                            PriceScanImpl ps = (PriceScanImpl) psByType.get(type);
                            if (ps == null)
                            {
                                ps = new PriceScanImpl(type);
                                psByType.put(type, ps);
                            }
                            Double dw = new Double(Double.parseDouble(attributes.getValue(i)));
                            ps.put(new Point2D.Double( up.doubleValue(), dw.doubleValue()));
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            throw new SAXException(e);
        }
    }

    private void onPSarrived(String type)
        throws SAXException
    {
        // PS elements are ignored outside the general format, because there the scans come from PP
        // attribute names instead.
        if (DynPsConstants.PscanEncodeFormat.ENCODE_FMT_GENERAL.equals(encodeFormat))
        {
            PriceScanImpl.PriceScanType psType = PriceScanImpl.PriceScanType.getPriceScanType(type);
            if (PriceScanImpl.PriceScanType.PS_TYPE_UNKNOWN != psType)
            {
                // A repeated type replaces the earlier map entry, and from then on new points go
                // only to the new scan.
                PriceScanImpl psImpl = new PriceScanImpl(psType);
                setMainPS(psImpl);
                psByType.put(psType, psImpl);
            }
        }
    }
}
