package belvalio;

import java.awt.print.PageFormat;

import jxmlable.DontObfuscate;

/** How pages and tables are printed: orientation and whether the table is fitted to the page width. */
public class PrintPageSettings implements DontObfuscate {

	private int m_orientation = PageFormat.PORTRAIT;
	private boolean m_fitWidth = true;

	public static PrintPageSettings createDefault() {
		return new PrintPageSettings();
	}

	public int getOrientation() {
		return m_orientation;
	}

	public void setOrientation(int orientation) {
		m_orientation = orientation;
	}

	public boolean isFitWidth() {
		return m_fitWidth;
	}

	public void setFitWidth(boolean fitWidth) {
		m_fitWidth = fitWidth;
	}

	/** A page format of the default printer page with this orientation. */
	public PageFormat toPageFormat() {
		PageFormat format = new PageFormat();
		format.setOrientation( m_orientation);
		return format;
	}
}
