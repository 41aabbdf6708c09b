package brabeto;

/**
 * Holds the portfolio analysis window, made on first use.
 */
public class AnalysisFrameHolder {
	private AnalysisFrame frame;

	public synchronized AnalysisFrame getFrame() {
		if (frame == null) {
			frame = new AnalysisFrame(PortfolioRegistry.getInstance());
		}
		return frame;
	}

	/**
	 * Adds the analysis's portfolio to the analysis window and shows the window.
	 */
	public void open(calvarel.ia.BrabeToIf analysis) {
		AnalysisFrame f = getFrame();
		java.util.List list = AnalysisFrame.getPortfolios(f);
		if (!list.contains(analysis.getPortfolio())) {
			list.add(analysis.getPortfolio());
		}
		final calvarel.IaAdapterIf host = calvarel.Directory.getInstance().getIaAdapter();
		final javax.swing.JComponent pane = (javax.swing.JComponent) f.getContentPane();
		if (host != null && pane.getTransferHandler() == null) {
			// Page rows dropped on the window, or copied and pasted with Ctrl+V, join the analysis.
			pane.setTransferHandler(host.getECImporter(analysis.getPortfolio(), e -> pane.repaint()));
			pane.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke("ctrl V"), "paste");
			pane.getActionMap().put("paste", new javax.swing.AbstractAction() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					host.importClipBoardContent(pane);
				}
			});
		}
		AnalysisFrame.setOpen(f, true);
		f.setVisible(true);
		f.updateVisibility(true);
	}
}
