package brabeto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

import calvarel.Directory;
import ji18n.Language;

/**
 * The main window of the portfolio analysis: the analysed portfolios and the catalog they come
 * from. While it is shown the analysis feed runs at full speed.
 */
public class AnalysisFrame extends JFrame {

	private final List portfolios = new ArrayList();
	private final PortfolioRegistry catalog;
	private boolean open = false;

	public AnalysisFrame(PortfolioRegistry catalog) {
		super("Portfolio Analysis");
		this.catalog = catalog;
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		addWindowListener(new FrameWindowListener(this));
		JMenu file = new JMenu(Language.translate("File"));
		file.add("Open...").addActionListener(e -> {
			JFileChooser chooser = Directory.getInstance().getIaAdapter().getPortfolioFileChooser(null);
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				openPortfolio(chooser.getSelectedFile());
			}
		});
		file.add(Language.translate("Save")).addActionListener(e -> {
			JFileChooser chooser = Directory.getInstance().getIaAdapter().getPortfolioFileChooser(null);
			if (!portfolios.isEmpty() && chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
				savePortfolio((Portfolio) portfolios.get(portfolios.size() - 1), chooser.getSelectedFile());
			}
		});
		JMenuBar bar = new JMenuBar();
		bar.add(file);
		setJMenuBar(bar);
	}

	/**
	 * Reads a what-if portfolio file into the analysis: the portfolio gets its analyzer, then its
	 * positions from the file.
	 */
	public Portfolio openPortfolio(File selected) {
		Portfolio p = catalog.openPortfolio(selected);
		portfolios.add(p);
		PortfolioModel2 analyzer = BrabeToController.getInstance().getAnalyzer(p);
		FeedRegistry.getInstance().getTimer().schedule(new PortfolioLoadTask(this, p, analyzer), 0L);
		return p;
	}

	/**
	 * Writes a portfolio to a portfolio file (the name gets the portfolio file ending).
	 */
	public void savePortfolio(Portfolio p, File selected) {
		File target = Directory.getInstance().getIaAdapter().makeCompliantPortfolioFile(selected);
		try {
			Directory.getInstance().getIaAdapter().writePortfolioXML(target.getAbsolutePath(), p);
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage());
		}
	}

	/**
	 * Tells the analysis whether the window is shown.
	 */
	public void updateVisibility(boolean visible) {
		FeedRegistry.getState().setActive(visible && open);
	}

	public synchronized boolean isOpen() {
		return open;
	}

	static synchronized void setOpen(AnalysisFrame frame, boolean open) {
		frame.open = open;
	}

	static List getPortfolios(AnalysisFrame frame) {
		return frame.portfolios;
	}

	static PortfolioRegistry getPortfolioCatalog(AnalysisFrame frame) {
		return frame.catalog;
	}
}
