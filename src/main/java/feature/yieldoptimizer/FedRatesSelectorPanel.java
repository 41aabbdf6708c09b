/*
 * Two radio buttons choose between including and excluding fed rates. The choice is kept in the
 * OptimizerContent of the optimizer window: it is read back when the panel is built and written
 * out by saveContent. A change on the fed-rates button asks the owning tab to refresh its
 * optimizer tables. The spread, tier and benchmark getters read numeric input fields and fall back
 * to 0.
 */
package feature.yieldoptimizer;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import belvalio.IContentProvider;

import trader.common.document.TextInputField;
import trader.common.tag.TagRadioButton;

public class FedRatesSelectorPanel extends JPanel implements ChangeListener {
	private final YieldOptimizerTab owner;
	
	private TextInputField spreadDocument;
	private TextInputField tierDocument;
	private TextInputField benchmarkDocument;
	private final TagRadioButton excludeFedRatesButton = new TagRadioButton("Exclude_fed_rates_radiobutton");
	private final TagRadioButton fedRatesButton = new TagRadioButton("Fed_rates_radiobutton");

	public FedRatesSelectorPanel(YieldOptimizerTab owner) {
		this.owner = owner;
		// The ButtonGroup keeps at most one of the two buttons selected, so selecting either one
		// deselects the other.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(excludeFedRatesButton);
		buttonGroup.add(fedRatesButton);
		setLayout(new FlowLayout(FlowLayout.LEFT,0,2));
		
		add(excludeFedRatesButton);
		add(Box.createHorizontalStrut(8));
		add(fedRatesButton);
		add(Box.createHorizontalStrut(16));
				
		// The saved choice is restored before the listener is attached, so this first selection
		// does not trigger refreshPanels.
		loadContent(this.owner.getOptimizerWindow());
		// Only the fed-rates button is watched. Selecting the exclude button also deselects this
		// one through the group, which raises a change event here as well.
		fedRatesButton.addChangeListener(this);
	}
	public float getSpread() {
		float result = 0f;
		try {
			// Any exception while reading or casting the field value is swallowed, and 0 is
			// returned. getBenchmark and getTier behave the same way.
			result = (float) spreadDocument.getValue();
		} catch (Exception ignored) {}
		return result;
	}

	public void setSpread(float value) {
		spreadDocument.setValue(value);
	}
	
	public float getBenchmark() {
		float result = 0f;
		try {
			result = (float) benchmarkDocument.getValue();
		} catch (Exception ignored) {}
		return result;
	}

	public void setBenchmark(float value) {
		benchmarkDocument.setValue(value);
	}

	public float getTier() {
		float result = 0f;
		try {
			result = (float) tierDocument.getValue();
		} catch (Exception ignored) {}
		return result;
	}

	
	public void setTier(float value) {
		tierDocument.setValue(value);
	}
	
	public boolean isFedRatesSelected() {
		return fedRatesButton.isSelected();
	}
	public void setFedRatesSelected(boolean value) {
		// Both buttons are set explicitly, so the pair stays consistent whichever value is passed.
		fedRatesButton.setSelected(value);
		excludeFedRatesButton.setSelected(! value);
	}

	
	public void loadContent(IContentProvider provider) {
		// The provider's content must be an OptimizerContent; any other type fails the cast.
		setFedRatesSelected(((OptimizerContent) provider.getContent()).isFedRatesSelected());
	}

	public void saveContent(IContentProvider provider) {
		
		((OptimizerContent) provider.getContent()).setFedRatesSelected(isFedRatesSelected());
	}
	void reset() {
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		
		// Fires data-changed on the symbol and company tables so they redraw for the new fed-rates
		// choice.
		owner.refreshPanels();
	}
	

}
