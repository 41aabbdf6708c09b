/*
 * Parses an XML string for the extended price scans of one known theoretical price set and
 * attaches them to that set. parseExtString copies the set's conid and underlying conid into
 * inherited fields, resets the shared parse state and runs a SAX parse with this object as content
 * handler. startElement allocates three fresh scans at a TPS element, and inside EXT the PVU, PVD
 * and PT elements pick scan 0, 1 or 2 to receive the PP points that follow. When TPS closes,
 * endElement hands the three scans to the set and throws a "terminate" SAXException, which
 * parseExtString catches to return true.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import jutils.Log;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import calvarel.ia.PriceScan;
import calvarel.ia.TheoreticalPriceSet;

/**
 * Both SAX handlers are overridden without calling the inherited ones, so only the element rules
 * in this file apply during parseExtString.
 */
public class ExtPriceSetParser extends TheoreticalPriceSetParser {
    static final String EXT_TAG = "EXT";
    static final String PVU_TAG = "PVU";
    static final String PVD_TAG = "PVD";
    static final String PT_TAG = "PT";
    
    /**
     * Index into priceScans of the scan that PP elements feed; -1 means no PVU, PVD or PT element
     * is open, and PP elements are then ignored.
     */
    protected int currentScanIndex = -1;
    private boolean inExt = false;
    
    /**
     * Allocated anew at each TPS start, filled by PP elements and passed as a whole to
     * currentSet.addExtPscan when that TPS ends.
     */
    PriceScan priceScans[];
    
    final Vector extList = null;
    
    
    /**
     * Constructor accepts the ext string
     */
    public ExtPriceSetParser(String xml) {
        super(xml);
    }
    
    /**
     * Parse data string and extracting the extPSets for the tps found in the specified string .
     */
    public boolean parseExtString(final String xmlText, final TheoreticalPriceSet tps) {
        boolean toggled=TpsManager.toggled;
        if (!toggled) {
            if (xmlText == null) {
                return false;
            }
        }
        // When TpsManager.toggled is false and the text is shorter than four characters, hc is
        // zeroed below, so the method returns false without parsing.
        int hc=xmlText.length();
        if (!toggled) {
                if (hc >= 4) {  // don't bother unless there is probably something
                    conid = tps.getConid().getConid();
                    underlyingConid = tps.getUnderlyingConid().getConid();
                    currentSet = tps;
                    // State is reset here because a previous parse stops by exception partway
                    // through, which can leave flags set.
                    currentScanIndex = -1;
                    inTps = false;
                    // terminated becomes true only in endElement at the close of a TPS, so a true
                    // result means the scans were attached.
                    terminated = false;
                    
                    try {
                        SAXParserFactory saxFactory = SAXParserFactory.newInstance();
                        saxFactory.setValidating(false);
                        disableExternalEntities(saxFactory);
                        SAXParser saxParser = saxFactory.newSAXParser();
                        saxParser.getXMLReader().setContentHandler(this);
                        saxParser.getXMLReader().setErrorHandler(new ParseErrorHandler());
                        StringReader sr = new StringReader(xmlText);
                        InputSource inputSource = new InputSource(sr);
                        saxParser.getXMLReader().parse(inputSource);
                    } catch (SAXParseException spe) {
                        Log.info("** Parsing error, line " + spe.getLineNumber() + ", uri " + spe.getSystemId());
                        Log.info("   " + spe.getMessage());
                        System.out.println(xmlText);
                    } catch (SAXException se) {
                        Exception x = se;
                        if (!toggled) {
                            // "terminate" is the deliberate stop thrown by endElement after
                            // addExtPscan, so terminated is true at this point.
                            if (se.getMessage().equals("terminate") && !toggled) {
                                return (terminated);
                            }
                            x = se;
                        }
                        // For any other SAX failure, the wrapped cause is printed when one exists,
                        // instead of the wrapper.
                        if (!toggled) {
                            if (se.getException() != null)
                                x = se.getException();
                        }
                        x.printStackTrace();
                    } catch (Exception ig) {
                        System.out.println("BrokerageDoc parsing terminated.");
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                return (terminated);
                }
                hc=0;
        }
        return ((hc&1)!=0);
    }
    
    @Override
    public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
        // Before a TPS starts, only the TPS tag is acted on; other elements fall through to the
        // inExt check and return.
        if (!inTps) {
            if (qName.equals(TPS_TAG)) {
                if (attrs == null) {
                    Log.warn("EXT tps should have cid and ucid");
                    return;
                }
                // If either attribute is missing or not a number, the value stays INVALID_CONID,
                // which triggers the warning below; the mismatch is only logged, and the scans are
                // still collected and attached.
                int cid = ContractID.INVALID_CONID.getConid(), ucid = ContractID.INVALID_CONID.getConid();
                try {
                    cid = Integer.parseInt(attrs.getValue(CID_ATTR));
                    ucid = Integer.parseInt(attrs.getValue(UCID_ATTR));
                } catch (Exception ignore) {
                }
                if (cid != conid || ucid != underlyingConid) {
                    Log.warn("conid or underconid is not right for extTPS conid=" + cid + " expeced " + conid +
                    " undConid=" + ucid + " expected " + underlyingConid);
                }
                inTps = true;
                // One scan per selector: index 0 for PVU, 1 for PVD, 2 for PT.
                priceScans = new PriceScan[3];
                for (int ib = 0; ib < 3; ib++) {
                    priceScans[ib] = new PriceScan();
                }
                inExt = false;
                return;
            }
        } else if (qName.equals(EXT_TAG)) {
            inExt = true;
            currentScanIndex = -1;
            return;
        }
        
        if (!inExt) {
            return;
        }
        
        // select the scan the following price points belong to
        if (qName.equals(PVU_TAG)) {
            currentScanIndex = 0;
            return;
        }
        if (qName.equals(PVD_TAG)) {
            currentScanIndex = 1;
            return;
        }
        if (qName.equals(PT_TAG)) {
            currentScanIndex = 2;
            return;
        }
        // PP elements inside EXT but outside PVU, PVD and PT are dropped.
        if (currentScanIndex < 0) {
            return;
        }
        
        /**
         * Once a scan has been selected,
         * we can proceed with the PP tags.
         */
        if (qName.equals(PP_TAG)) {
            Double i=null, u=null;
            
            if (attrs != null) {
                u = new Double(attrs.getValue(UP_ATTR));
                i = new Double(attrs.getValue(IP_ATTR));
                if (u == null || i == null) {
                    return;
                }
                // A point whose up and ip values are both zero, such as up="0" ip="0", is not
                // added.
                if (u.doubleValue() == 0.0 && i.doubleValue() == 0.0) {
                    return;
                }
                priceScans[currentScanIndex].addPricePoint(u, i);
            }
        }
    }
    
    
    /**
    * Event sent to class when end-element event is received
    */
    @Override
    public void endElement(String namespaceURI, String sName, String qName) throws SAXException {
        if (inTps) {
            if (qName.equals(TPS_TAG)) {
                inTps = false;
                // The whole three-element array goes to the set, including scans that received no
                // points.
                currentSet.addExtPscan(priceScans);
                terminated = true;
                // Throwing stops the parser at once, so anything after the first TPS is never
                // read.
                throw new SAXException("terminate");
            }
        }
        
        if (inExt) {
            if (qName.equals(EXT_TAG)) {
                inExt = false;
                currentScanIndex = -1;
            }
        }
        
        // Scan elements close their selection even outside EXT, so PP elements between them are
        // not added.
        if (qName.equals(PVU_TAG)) {
            currentScanIndex = -1;
            return;
        }
        
        if (qName.equals(PVD_TAG)) {
            currentScanIndex = -1;
            return;
        }
        
        if (qName.equals(PT_TAG)) {
            currentScanIndex = -1;
        }
    }
}
