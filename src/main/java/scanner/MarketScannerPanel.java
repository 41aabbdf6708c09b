/*
 * A scanner page that builds a header of parameter cells, an info panel with add and refresh
 * buttons, and a row-count combo, then places the panel at the top of the split pane inherited
 * from ScannerPage2. The sub-view accessors each map to one cell of the ScannerHeaderPanel, and
 * the lifecycle callbacks start or reset those cells. isRunning checks the edited content before a
 * scan, and onParamsApplied keeps the buttons in step with the settings. Many methods branch on
 * the shared ScannerListItem.strictChecks flag and skip most of their steps when it is set.
 */
package scanner;

import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import feature.selector.ToolCategory;
import feature.ui.popup.PopupPanel;

import jclient.QuoteLayout;
import jclient.TablePageModel;
import jclient.action.OrderContextAction;

import ji18n.Language;

import belvalio.ScannerContent;

import veldaren.ComboBoxDecorator;

import jutils.Log;

import trader.action.TaggedAction;
import trader.action.ToolAction;
import trader.common.ComponentFactory;
import trader.common.Icons;
import trader.common.PageType;
import trader.common.tag.TagLabels;
import trader.order.entry.FieldCaption;

public class MarketScannerPanel
		extends ScannerPage2 implements ScannerPanelParent, ScanSettingsSource
{
	/**
	 * Static, so it is shared by all pages. Each onDestroy replaces it with a new welcome popup.
	 */
	private static PopupPanel popup = null;
	private final ScannerInfoPanel panel;
	private final TaggedAction addAction = new AddScanAction( this, TagLabels.ADD_SCAN);
	private final TaggedAction refreshAction = new RefreshScanAction( this, TagLabels.REFRESH_SCAN);
	/**
	 * Built from the refresh action, hidden in the constructor, and enabled only while the content
	 * has changed.
	 */
	private final JButton actionButton = this.refreshAction.createButton();
	private final ComboBoxDecorator countCombo;
	private final ScannerHeaderPanel buttonBar;
	
	public ScannerInfoPanel getInfoPanel()
	{
		return panel;
	}

	public ScannerHeaderPanel getButtonBar()
	{
		return buttonBar;
	}
	
	public ScannerInfoPanel getPanel()
	{
		return panel;
	}
	
	/**
	 * The sub-view names differ from the cells they return: summary is the type cell, result the
	 * filter cell, filter the parameter cell, option the value cell, table the combo cell, and
	 * status the unit cell.
	 */
	public ScanSubView getSummaryView()
	{
		return getButtonBar().getTypeCell();
	}
	
	public ScanSubView getResultView()
	{
		return getButtonBar().getFilterCell();
	}
	
	public ScanSubView getFilterView()
	{
		return getButtonBar().getParameterCell();
	}
	
	public ScanSubView getOptionView()
	{
		return getButtonBar().getValueCell();
	}
	
	public ScanSubView getTableView()
	{
		return getButtonBar().getComboCell();
	}
	
	public ScanSubView getStatusView()
	{
		return getButtonBar().getUnitCell();
	}
	
	public boolean isScanner()
	{
		return true;
	}
	
	/**
	 * The checks run in order: instrument, scan type, parameter response, and whether the
	 * requested instrument's type is in the scan parameters' instrument list. The first failure
	 * shows its message next to the matching header. Any failure also resets the content and
	 * returns false.
	 */
	public boolean isRunning()
	{
		boolean running = false;
		// The do/while(false) lets each failed check break straight to the shared reset after the
		// loop.
		do
		{
			Instrument instrument = getSettings().getContent().getInstrument();
			boolean isInstrumentValid = instrument != null && instrument.isValid();
			if ( !isInstrumentValid)
			{
				Log.showMessage( getSummaryView().getHeader(), TagLabels.INCOMPLETE_PARAMETERS.getText());
				break;
			}
			ScanType scanType = getSettings().getContent().getScanType();
			boolean isTypeValid = scanType != null && scanType.isValid();
			if ( !isTypeValid)
			{
				Log.showMessage( getFilterView().getHeader(), TagLabels.INCOMPLETE_PARAMETERS.getText());
				break;
			}
			ScanParameterResponse spr = getSettings().getParameterResponse();
			boolean parametersOk = spr != null;
			if ( !parametersOk)
			{
				Log.showMessage( this.panel, TagLabels.INCOMPLETE_PARAMETERS.getText());
				break;
			}
			// The lookup reads the requested content's instrument type, not the settings
			// instrument validated above.
			spr = getScanParameters();
			boolean missing = Log.isMissing( spr.getInstrumentList().findByCode(
					getRequestedContent().getInstrument().getType()));
			if ( missing)
			{
				Log.showMessage( getResultView().getHeader(), TagLabels.INVALID_INSTRUMENT.getText());
				break;
			}
			running = true;
		} while ( false);
		if ( !running)
			resetContent();
		return running;
	}
	
	public Component getComponent()
	{
		return this.panel;
	}
	
	/**
	 * Builds a tool action in the scanners category, titled from a new OrderContextAction and
	 * showing the scanner icon.
	 */
	public ToolAction createOpenAction( Runnable startThread)
	{
		OrderContextAction baseAction = new OrderContextAction(
				null);
		return new ToolAction( null, baseAction.getTitle(),
				null, ToolCategory.SCANNERS,
				Icons.SCANNER.getIcon());
	}
	
	public Icon getTabIcon()
	{
		return Icons.SCANNER.getIcon();
	}
	
	public Icon getLargeTabIcon()
	{
		return Icons.SCANNER.getLargeIcon();
	}
	
	public Window getWindow()
	{
		return this.getParentWindow();
	}
	
	protected boolean isRefreshable()
	{
		return true;
	}
	
	public void onRefreshed()
	{
		getPanel().updateInfoText();
	}
	
	public QuoteLayout getQuoteLayout()
	{
		return new QuoteLayout( getHotkeyMgr(), 
				getMainFrame().getPageManager().getCurrentPage());
	}
	
	protected void onResume()
	{
		getSummaryView().start();
	}
	
	/**
	 * Outside strict mode, this initializes the settings if they are not yet initialized, starts
	 * the five cells other than the summary, and refreshes the info text. In both modes it ends by
	 * re-evaluating the buttons.
	 */
	protected void onPause()
	{
		boolean strict = ScannerListItem.strictChecks;
		if ( !strict)
		{
			if ( !getSettings().isInitialized())
				getSettings().initialize();
			getResultView().start();
			getOptionView().start();
			getFilterView().start();
			getStatusView().start();
			getTableView().start();
			getPanel().updateInfoText();
		}
		onParamsApplied();
	}
	
	public void onLoad()
	{
		getOptionView().start();
	}
	
	/**
	 * After the base class reapplies the content, this restarts the summary cell, reapplies the
	 * parameters and shows the content's row limit in the combo.
	 */
	public void reapplyContent()
	{
		super.reapplyContent();
		getSummaryView().start();
		applyParams();
		syncCountCombo();
	}
	
	/**
	 * Outside strict mode, a destroyed page returns at once, and the flag is reused to hold
	 * whether the welcome is shown. With no welcome, the panel is refreshed, keepAlive is set and
	 * the access check is skipped. In strict mode, the panel's active state follows the user's
	 * scanner access.
	 */
	public void onStart()
	{
		boolean strict = ScannerListItem.strictChecks;
		boolean isDestroyed = isDestroyed();
		if ( strict)
		{
		}
		else
		{
			if ( isDestroyed)
				return;
			isDestroyed = super.isWelcomeDisplayed();
		}
		// Holds the destroyed state in strict mode and the welcome state otherwise.
		boolean displayWelcome = isDestroyed;
		this.panel.setEnabled( true);
		this.countCombo.setEnabled( true);
		if ( !strict)
		{
			syncCountCombo();
			if ( !displayWelcome)
			{
				refreshPanel();
				this.keepAlive = true;
				return;
			}
		}
		this.panel.setActive( getMainFrame().getSession().getUser().hasScannerAccess());
	}
	
	public void onStop()
	{
		getResultView().reset();
	}
	
	/**
	 * Builds a read-only text pane with the localized welcome message at 1.4 times its font size,
	 * so 12 becomes 16.8. It shows the pane as a popup on the panel's window at offset (200, 20).
	 * The popup appears after 500 and hides after 30500, in the popup's own time unit.
	 */
	public void onDestroy()
	{
		JTextPane textPanel = new JTextPane();
		textPanel.setEditable( false);
		textPanel.setBackground( ComponentFactory.getPanelBackground());
		textPanel.setText( Language.get( 
				"New_Account_MarketScanner_UI"));
		Font currentFont = textPanel.getFont();
		float enlargeFactor = 1.4F;
		float largerSize = currentFont.getSize() * enlargeFactor;
		textPanel.setFont( currentFont.deriveFont(largerSize));
		
		Window window = SwingUtilities.getWindowAncestor( 
				getPanel());
		TablePageModel model = getMainFrame().getTableManager().getModel();
		ScannerPageListener filter = new ScannerPageListener( this, model);
		popup = new ScannerWelcomePopup(  this,  (RootPaneContainer)window,
				getPanel(), textPanel, new Point( 200, 20),
				false, 8, filter);
		// The filter is registered on the current page as well as passed to the popup.
		getMainFrame().getPageManager().getCurrentPage().addListener( filter);
		popup.showAfter( 500);
		popup.hideAfter( 30500);
	}
	
	/**
	 * The action button follows only the content-changed flag. Outside strict mode, the add action
	 * also needs a selection and unlocked content; with changed content and a selection but locked
	 * content, refresh is enabled and add is disabled. In strict mode, add follows the selection
	 * alone.
	 */
	public void onParamsApplied()
	{
		boolean strict = ScannerListItem.strictChecks;
		boolean enable = isContentChanged();
		this.actionButton.setEnabled(enable);
		boolean hasSelection = getSettings().hasSelection();
		if ( !strict)
		{
			// the add action also needs a selection and unlocked content
			if ( !hasSelection || getSettings().getContent().isLocked())
				enable = false;
		}
		else
			enable = hasSelection;
		this.addAction.setEnabled( enable);
	}
	
	/** The settings model, which holds the scan parameters the summary reads. */
	public ScannerPageModel getParameterModel()
	{
		return getSettings();
	}
	
	/** The content of the scan last applied. */
	public ScannerContent getAppliedContent()
	{
		return getScannerContent();
	}
	
	/** The content being edited in the header cells. */
	public ScannerContent getEditedContent()
	{
		return getRequestedContent();
	}
	
	/** The header cells read the parameters and the scan of this page. */
	public ScanParameterResponse getParameterResponse()
	{
		return getSettings().getParameterResponse();
	}

	public ScanConfig getScanConfig()
	{
		return getSettings().getContent();
	}

	public void refreshPanel()
	{
		this.panel.refresh();
	}
	
	/**
	 * Only the add action's enabled state is driven by this flag.
	 */
	public void setRefreshing( boolean refreshing)
	{
		this.addAction.setEnabled( refreshing);
	}
	
	/**
	 * Package-level static accessors expose a given page's private count combo, info panel and
	 * action button.
	 */
	static ComboBoxDecorator countComboOf( MarketScannerPanel panel)
	{
		return panel.countCombo;
	}

	/** The info panel is shown above the results. */
	public boolean hasInfoPanel()
	{
		return this.panel.isVisible();
	}

	static ScannerInfoPanel getPanelOf( MarketScannerPanel panel)
	{
		return panel.panel;
	}

	static JButton getActionButtonOf( MarketScannerPanel panel)
	{
		return panel.actionButton;
	}
	
	/**
	 * Outside strict mode, a row limit of -1 selects the unlimited label. Any other limit is
	 * selected as an Integer, so 25 selects the entry 25.
	 */
	private void syncCountCombo()
	{
		boolean strict = ScannerListItem.strictChecks;
		int unlimitedCount = getRequestedContent().getMaxItems();
		if ( !strict)
		{
			if ( unlimitedCount == -1)
			{
				this.countCombo.setSelection(
						TagLabels.UNLIMITED_ROWS.getText());
				return;
			}
		}
		this.countCombo.setSelection( new Integer( unlimitedCount));
	}
	
	public MarketScannerPanel( ScannerContent content, boolean tryAlt)
	{
		super( content, PageType.SCANNER, tryAlt);
		// The button is capped at its preferred size so the header layout cannot stretch it.
		this.actionButton.setVisible( false);
		this.actionButton.setMaximumSize( this.actionButton
				.getPreferredSize());
		this.buttonBar = new ScannerHeaderPanel(this,
				this.actionButton);
		// the unlimited entry followed by the counts 50 down to 1
		List options = new ArrayList( 51);
		options.add( TagLabels.UNLIMITED_ROWS.getText());
		for ( int i = 50; i > 0; i--)
			options.add( new Integer( i));
		// Index 0 holds the unlimited label and index k holds 51 - k, so index 1 is 50 and index
		// 50 is 1.
		this.countCombo = new ComboBoxDecorator(options.toArray());
		this.countCombo.addActionListener( new CountComboListener(this));
		// Everything starts disabled. onStart enables the panel and combo, and onParamsApplied
		// enables the buttons.
		this.countCombo.setEnabled( false);
		FieldCaption countLabel = new FieldCaption(
				this.countCombo, TagLabels.ROW_COUNT.getText());
		JPanel filler = ComponentFactory.createPanel( 2);
		filler.add( countLabel);
		filler.add( ComponentFactory.createSpacer());
		filler.add( this.countCombo);
		this.panel = new ScannerInfoPanel(  this,
				this.buttonBar, this.addAction.createButton(),
				getRefreshButton(), this.actionButton, filler);
		
		this.addAction.setEnabled( false);
		this.actionButton.setEnabled( false);
		this.panel.setEnabled( false);
		// Visibility follows isRefreshable, which returns true on this class.
		this.panel.setVisible( isRefreshable());
		getSplitPane().setTopComponent( this.panel);
		getSplitPane().validate();
	}
}
