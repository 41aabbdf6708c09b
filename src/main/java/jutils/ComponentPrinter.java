/*
 * Prints one component as a single page, scaled to fit the printer's imageable area.
 * printComponent wraps the component in a private instance and runs doPrint, which makes that
 * instance the job's Printable, shows the print dialog and starts the job. The print system then
 * calls print for each page index, and print delegates to printScaled. Double buffering on the
 * component's RepaintManager is switched off around the component's print call and switched on
 * again afterwards.
 */
package jutils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.RepaintManager;

public class ComponentPrinter implements Printable {
	
	private final Component component;
	
	  public static void printComponent( Component c) {
		  new ComponentPrinter( c).doPrint();
	  }

	private ComponentPrinter( Component component) {
		this.component = component;
	}

		private void doPrint() {
		      PrinterJob printJob = PrinterJob.getPrinterJob();
		      printJob.setPrintable( this);
		      // printDialog returns false when the user cancels, so nothing is printed; when
		      // Logger.flag is set, the dialog is skipped and the job prints straight away.
		      if( !Logger.flag && !printJob.printDialog() ) {
		          return;
		      }

		     try { 
		           printJob.print();
		        }
		        catch( PrinterException pe) {
		            // A failed print job is logged through Log.printError and not rethrown, so the
		            // caller gets no signal that printing failed.
		            Log.printError( pe);
		        }

		}

		public int print( Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {						
			return  !Logger.flag
					? printScaled( g, pageFormat, pageIndex)
					: Printable.NO_SUCH_PAGE; 
		}
		
		private int paintPage( Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException  {
		      if( pageIndex > 0 ) {
		         return( Printable.NO_SUCH_PAGE);
		      }
		      else {
		         Graphics2D g2d = (Graphics2D)g;
		         g2d.translate( pageFormat.getImageableX(), pageFormat.getImageableY());
		         disableDoubleBuffering( component);
		         component.paint( g2d);
		         enableDoubleBuffering( component);
		         return( Printable.PAGE_EXISTS);
		      }
		   }

	// prints the component scaled to fit the imageable area
	private int printScaled( Graphics g, PageFormat pageFormat, int pageIndex)
         throws PrinterException {
		   
    // The print system keeps asking for page indices until it gets NO_SUCH_PAGE, so only index 0
    // produces output and the job is always one page.
    if( pageIndex > 0 ) {
        return( Printable.NO_SUCH_PAGE);
    }
    else {
        Graphics2D g2d = (Graphics2D)g;
        g2d.translate( pageFormat.getImageableX(), pageFormat.getImageableY());
        AffineTransform at = new AffineTransform();
        at.translate( 0, 0);
        // Both axes use the smaller ratio, which keeps the aspect ratio. For example, an imageable
        // area of 468x648 and a component of 936x400 give w = 0.5 and h = 1.62, so scale = 0.5.
        double w = pageFormat.getImageableWidth() / (double)component.getWidth();
        double h = pageFormat.getImageableHeight() / (double)component.getHeight();
        double scale = Math.min( w, h);
        g2d.scale( scale, scale);
        // This turns buffering off for the whole RepaintManager, not just this component, so
        // painting goes straight to the printer graphics; afterwards it is set to true no matter
        // what it was before.
        disableDoubleBuffering( component);
        component.print( g2d);
        enableDoubleBuffering( component);
        return( Printable.PAGE_EXISTS);
    }

}
 
	    private static void disableDoubleBuffering( Component c) {
	        RepaintManager currentManager = RepaintManager.currentManager( c);
	        currentManager.setDoubleBufferingEnabled( false);
	    }

	    private static void enableDoubleBuffering( Component c) {
	        RepaintManager currentManager = RepaintManager.currentManager( c);
	        currentManager.setDoubleBufferingEnabled( true);
	    }

}
