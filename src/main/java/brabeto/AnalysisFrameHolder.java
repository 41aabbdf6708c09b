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
			final javax.swing.DefaultListModel shown = new javax.swing.DefaultListModel();
			javax.swing.JList view = new javax.swing.JList(shown);
			pane.add(new javax.swing.JScrollPane(view));
			pane.setTransferHandler(host.getECImporter(analysis.getPortfolio(), e -> {
				shown.clear();
				for (java.util.Iterator it = ((PortfolioModel) analysis.getPortfolio()).allPositionIterator(); it.hasNext();) {
					Position2 p = (Position2) it.next();
					shown.addElement(p.symbol() + "  " + p.getQuantity());
				}
			}));
			f.setSize(400, 300);
			pane.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke("ctrl V"), "paste");
			javax.swing.Action paste = new javax.swing.AbstractAction() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					host.importClipBoardContent(pane);
				}
			};
			pane.getActionMap().put("paste", paste);
			view.getActionMap().put("paste", paste);
		}
		AnalysisFrame.setOpen(f, true);
		f.setVisible(true);
		f.updateVisibility(true);
	}
}
