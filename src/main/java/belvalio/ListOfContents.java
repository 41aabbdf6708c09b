/*
 * A list of tab contents, together with the fixed set of content classes it accepts. createContent
 * makes a new content object from a class: it first checks the class against that set and logs an
 * error if it is missing. Creation is then tried all the same. getSupportedClasses hands the same
 * set to the FlexibleListOfXmlables side, which uses it to know which element types the list may
 * hold.
 */
package belvalio;

import feature.algotrader.AlgoContent;
import feature.algotrader.NewAlgoContent;
import feature.algotrader.summary.AlgoSummaryContent;
import feature.blotter.BlotterContent;
import feature.description.DescriptionWindowContent;
import feature.history.HistoryQueryContent;
import feature.yieldoptimizer.OptimizerContent;

import java.util.ArrayList;

import jclient.page.CompletedOrdersPageContent;
import jclient.scale.ScaleContent;

import belvalio.greekportfolio.GreekContent;

import jutils.Log;

import jxmlable.FlexibleListOfXmlables;
import jxmlable.Util;

import renretec.RenreTecTabContent;

import trader.alert.AlertContent;

/** List of contents; only the classes in ALL_SUPPORTED_CLASSES are recognized.
 */ 
public class ListOfContents extends ArrayList 
                            implements FlexibleListOfXmlables {

    /**
     * The accepted content classes; checkSupported matches against them by identity, so a subclass
     * of a listed class does not count.
     */
    private static final Class[] ALL_SUPPORTED_CLASSES = 
            new Class[] { 
    		OptionTraderContent.class, 
    		ClickTraderContent.class, 
            DeepBookContent.class, 
            MainContent.class, 
    		PortfolioContent.class, 
    		CompletedOrdersPageContent.class, 
            ScaleContent.class, 
            SlbContent.class, 
            DefaultContent.class, 
            ChartWindowContent.class,  
            IndexMeterContent.class, 
            ExecutionContent.class,  
            ScannerContent.class, 
            BasketContent.class, 
            TimeSalesContent.class, 
            PendingPageContent.class, 
            RebalanceContent.class, 
            HistoryQueryContent.class,
            SpreadContent.class, 
            RenreTecTabContent.class, 
            SpreadContent.class, 
            FxContent.class, 
            DescriptionWindowContent.class, 
            BlotterContent.class, 
			FundamentalsContent.class,
            IntegratedTicketContent.class, 
            AlgoContent.class,
            NewAlgoContent.class,
            AlgoSummaryContent.class, 
            GreekContent.class,
            AlertContent.class, 
            OptimizerContent.class 
	};
    
    public Class[] getSupportedClasses() {
        // Returns the same static array on every call.
        return ALL_SUPPORTED_CLASSES;
    }
    
    public static final AbstractContent createContent( Class clazz) {
    	// An unsupported class is still instantiated after checkSupported logs the error. An
    	// IllegalAccessException is logged and null is returned; the cast throws if the new object
    	// is not an AbstractContent.
    	AbstractContent content = null;
        ListOfContents.checkSupported( clazz); 
        try {
            content = ( AbstractContent) Util.newInstance( clazz);
        } catch ( IllegalAccessException ex) {
        	Log.logException( ex); 
        }
        return content;  
    }
    
    /** Only logs an error for an unknown class. */
    private static void checkSupported( Class clazz) {
        boolean good = false; 
        // Uses == on Class objects, so only the exact listed class matches.
        for( int i=0; i < ALL_SUPPORTED_CLASSES.length; i++) {
            if ( ALL_SUPPORTED_CLASSES[ i] == clazz) {
                good = true; 
                break; 
            }
        }
        if ( good == false) {
            Log.error( "can't recognize class [" + clazz + "]"); 
        }
    } 
}
