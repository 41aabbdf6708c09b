/*
 * Builds TheoreticalPriceSet objects from the TPS elements of an XML document with a SAX handler.
 * parseString reads XML text, while parseInto and parseFromSource read the document at the system
 * id given to the constructor. A non-null resultList selects collect mode, in which every TPS
 * becomes a new set appended to the vector and parsing runs to the end. A null resultList selects
 * single mode, in which only the TPS whose cid equals conid fills currentSet, and endElement
 * throws a "terminate" SAXException at its close. startElement reads the cid, ucid and vol
 * attributes, opens a price scan at PS and adds PP points to the current set's scan.
 * ExtPriceSetParser reuses the protected fields and disableExternalEntities.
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
import org.xml.sax.helpers.DefaultHandler;

import calvarel.ia.TheoreticalPriceSet;

class TheoreticalPriceSetParser extends DefaultHandler {
    static final String TPS_TAG= "TPS";
    static final String PS_TAG = "PS";
    static final String PP_TAG = "PP";
    
    static final String UP_ATTR   = "up";
    static final String IP_ATTR   = "ip";
    static final String UCID_ATTR = "ucid";
    static final String CID_ATTR  = "cid";
    static final String VOL_ATTR   = "vol";
    
    /**
     * Multiplies the vol attribute; for example, vol="0.02" gives about 0.02 × 19.105 = 0.382.
     */
    static final double ANNUALIZATION_FACTOR = Math.sqrt(365.0);

    private String xml; // system id of the document read by parseInto and parseFromSource
    
    protected int conid;
    protected int underlyingConid;
    /**
     * True only from the start to the end of a TPS that was accepted, either by collect mode or by
     * a matching cid.
     */
    protected boolean inTps;
    /**
     * Set by PS inside an accepted TPS and cleared by the end of any PS element; PP points are
     * added only while it is true.
     */
    private boolean inPriceScanSet;
    
    /**
     * Set only when a TPS ends in single mode, just before the stop exception.
     */
    protected boolean terminated = false;
    protected TheoreticalPriceSet currentSet;
    /**
     * Its being null or non-null is what startElement and endElement use to choose single or
     * collect mode.
     */
    private Vector resultList;
    
    private double scaledVol = Double.MAX_VALUE; // annualized vol from the TPS tag, Double.MAX_VALUE when not given
    
    /**
     * Creates a parser for the document at the specified system id.
     */
    public TheoreticalPriceSetParser(String xml) {
        this.xml = xml;
    }
    
    /**
     * Turns off resolution of external entities.
     */
    static void disableExternalEntities(SAXParserFactory saxFactory) {
        // setFeature throws for parsers that do not recognise a feature; that is ignored, and the
        // factory then keeps its defaults.
        try {
            saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception ignore) {
        }
    }
    
    /**
     * Parses the specified string, placing all TheoreticalPriceSets
     * found in the string into the specified vector.
     */
    public boolean parseString(final String xmlText, final Vector resultSet) {
        int hc;
        hc=xmlText.length();
        boolean toggled=TpsManager.toggled;
        if (!toggled) {
            // For text shorter than four characters (when not toggled), hc becomes 0 below and the
            // method returns false without parsing.
            if (hc >= 4) {  // don't bother unless there is probably something
                // With a non-null vector, conid 0 has no effect, because every TPS is accepted in
                // collect mode.
                resultList = resultSet;
                conid = 0;
            scaledVol=Double.MAX_VALUE;
            inTps = false;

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
                Log.info("** Parsing error" + ", line " + spe.getLineNumber() + ", uri " + spe.getSystemId());
                Log.info("   " + spe.getMessage());
                System.out.println(xmlText);
            } catch (SAXException se) {
                Exception x = se;
                if (!toggled) {
                    if (se.getMessage().equals("terminate") && !toggled) {
                        // resultList is cleared on every exit so the caller's vector is not held
                        // after the call.
                        resultList = null;
                        return (terminated);
                    }
                    x = se;
                }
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
            resultList = null;
            return (terminated);
            }
            hc=0;
        }
        return ( (hc & 1) != 0 );
    }
    
    /**
     * Fills tps from the TPS whose cid equals forConid in the document at the system id, and
     * returns true once that TPS has ended.
     */
    public boolean parseInto(TheoreticalPriceSet tps, final int forConid) {
        boolean toggled=TpsManager.toggled;
        currentSet = tps;
        conid = forConid;
        // A null resultList selects single mode: other TPS elements are skipped, and parsing stops
        // at the end of the match.
        resultList = null;
        terminated = false;
        inTps = false;

        try {
            SAXParserFactory saxFactory = SAXParserFactory.newInstance();
            saxFactory.setValidating(false);
            disableExternalEntities(saxFactory);
            SAXParser saxParser = saxFactory.newSAXParser();
            saxParser.getXMLReader().setContentHandler(this);
            saxParser.getXMLReader().setErrorHandler(new ParseErrorHandler());
            // XMLReader.parse(String) takes a system id (URI) to read from, not XML content.
            saxParser.getXMLReader().parse(xml);
        } catch (SAXParseException spe) {
            Log.info("** Parsing error" + ", line " + spe.getLineNumber() + ", uri " + spe.getSystemId());
            Log.info("   " + spe.getMessage());
        } catch (SAXException se) {
            Exception x = se;
            if (!toggled) {
                if (se.getMessage().equals("terminate") && !toggled) {
                    return (terminated);
                }
                x = se;
            }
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
    
    
    /**
     * Appends one new set per TPS in the document at the system id; terminated is not set in
     * collect mode, so the result comes from the field's earlier value.
     */
    public boolean parseFromSource( Vector resultSet ) {
        boolean toggled=TpsManager.toggled;
        
        resultList = resultSet;
        conid = 0;
        inTps = false;

        try {
            SAXParserFactory saxFactory = SAXParserFactory.newInstance();
            saxFactory.setValidating(false);
            disableExternalEntities(saxFactory);
            SAXParser saxParser = saxFactory.newSAXParser();
            saxParser.getXMLReader().setContentHandler(this);
            saxParser.getXMLReader().setErrorHandler(new ParseErrorHandler());
            saxParser.getXMLReader().parse(xml);
        } catch (SAXParseException spe) {
            Log.info("** Parsing error" + ", line " + spe.getLineNumber() + ", uri " + spe.getSystemId());
            Log.info("   " + spe.getMessage());
        } catch (SAXException se) {
            Exception x = se;
            if (!toggled) {
                if (se.getMessage().equals("terminate") && !toggled) {
                    return (terminated);
                }
                x = se;
            }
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

    @Override
    public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
        // price points inside a PS element
        if (inPriceScanSet) {
            if (qName.equals(PP_TAG)) {
                Double i=null, u=null;
                if (attrs != null) {
                    // Attributes are matched by name. A point missing either value, or with both
                    // values zero, is not added.
                    for (int k=0; k < attrs.getLength(); k++) {
                        if (attrs.getQName(k).equals(UP_ATTR)) {
                            u  = new Double(attrs.getValue(k));
                        } else if (attrs.getQName(k).equals(IP_ATTR)) {
                            i  = new Double(attrs.getValue(k));
                        }
                    }
                    if (u != null && i != null && (u.doubleValue() != 0.0 || i.doubleValue() != 0.0)) {
                        // In collect mode, currentSet is the set most recently appended to the
                        // vector.
                        currentSet.getPriceScanImpl().addPricePoint(u, i);
                    }
                }
            }
        }
        
        // process PS tag
        if (inTps) {
            if (qName.equals(PS_TAG)) {
                inPriceScanSet = true;
                return;
            }
        }
        
        // process TPS tag
        if (qName.equals(TPS_TAG) && attrs != null) {
            // Reset so a TPS without a vol attribute does not inherit the previous element's
            // volatility.
            scaledVol = Double.MAX_VALUE;
            for (int i=0; i < attrs.getLength(); i++) {
                if (attrs.getQName(i).equals(CID_ATTR)) {
                    int cid = ContractID.INVALID_CONID.getConid();
                    try {
                        cid = Integer.parseInt(attrs.getValue(i));
                    } catch (Exception ignore) {
                    }
                    // Attributes are read in document order. underlyingConid is first set to the
                    // cid here, so it keeps the ucid value only when ucid comes after cid.
                    if (resultList!=null || cid==this.conid) {
                        conid = cid;
                        underlyingConid = cid;
                        inTps = true;
                    } // else not a TPS we care about
                } else if (attrs.getQName(i).equals(UCID_ATTR)) {
                    try {
                        underlyingConid = Integer.parseInt(attrs.getValue(i));
                    } catch (Exception ignore) {
                        underlyingConid = ContractID.INVALID_CONID.getConid();
                    }
                } else if (VOL_ATTR.equals(attrs.getQName(i))) {
                    try {
                        scaledVol = Double.parseDouble(attrs.getValue(i)) * ANNUALIZATION_FACTOR; //annual
                    } catch (Exception ignore) {
                        scaledVol=Double.MAX_VALUE;
                    }
                }
            }
            // A TPS with a non-matching cid leaves inTps false, so its PS and PP elements are
            // skipped.
            if (!inTps) {
                return;
            }
            // In single mode, the caller's set passed to parseInto is filled and the match is
            // logged; in collect mode, a fresh set is appended first.
            if (resultList == null) {
                System.out.println("Found TheoreticalPriceSet for conid=" + conid + " and underlying=" + underlyingConid);
            } else {
                currentSet = new TheoreticalPriceSet();
                resultList.addElement(currentSet);
            }
            currentSet.setConid(conid);
            currentSet.setUnderlyingConid(underlyingConid);
            // Without a vol attribute, impliedVol is not called on the set.
            if (scaledVol == Double.MAX_VALUE) {
                return;
            }
            currentSet.impliedVol(scaledVol);
        }
    }
    
    
    /**
    * Event sent to class when end-element event is received
    */
    @Override
    public void endElement(String namespaceURI, String sName, String qName) throws SAXException {
        // Cleared before the inTps check, so a PS outside an accepted TPS still closes the scan.
        if (qName.equals(PS_TAG)) {
            inPriceScanSet = false;
        }
        if (!inTps) {
            return;
        }
        if (qName.equals(TPS_TAG)) {
            inTps = false;
            if (resultList != null) {
                // Collect mode resumes parsing, so later TPS elements are read.
                return; // collecting every set, keep going
            }
            terminated = true;
            // The message "terminate" is what the parse methods test to treat this stop as
            // success.
            throw new SAXException("terminate");
        }
    }
    
}
