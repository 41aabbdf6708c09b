/*
 * Row with an offset text field and a checkbox for a chart's contract-data offset. Outside
 * compatMode both controls are locked when the contract data reports a fixed offset, and the field
 * and box get action listeners. applyOffset parses the field, writes the value to the contract
 * data and refreshes the chart panel. Package-private static helpers expose the private getters
 * and setters to those listeners.
 */
package com.ib.chart.settings.gui;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jutils.Messages;
import jutils.Numbers;

import trader.common.tag.TagCheckBox;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;

@SuppressWarnings("serial")
class OffsetPanel extends JPanel{
	private final JTextField offsetField = new JTextField(10);
	private final JCheckBox enabledBox = new TagCheckBox(TagLabels.OFFSET_OPTION);
	final BaseSettingsDialog owner;
	private OffsetPanel(BaseSettingsDialog owner){
		super(new FlowLayout(FlowLayout.LEADING));
		this.owner = owner;

		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		p.add(new TagLabel("Offset"));
		p.add(Box.createHorizontalStrut(6));
		p.add(offsetField);
		p.add(Box.createHorizontalStrut(6));
		p.add(enabledBox);
		add(p);

		// In compatMode the fixed-offset check is skipped and no listeners are attached.
		if(BaseSettingsDialog.compatMode){
			return;
		}
		if( owner.getChartSettings().getContractData().isOffsetFixed()) {
			offsetField.setEditable(false);
			enabledBox.setEnabled(false);
		}
		
		offsetField.addActionListener(new OffsetFieldListener(this));
		enabledBox.addActionListener(new SettingsPanel(this, owner));
	
	}
	
	private void applyOffset() {
		if( !BaseSettingsDialog.compatMode){
			// A Double.MAX_VALUE result from getOffset is treated as an invalid entry: an error is
			// shown, and neither the offset nor the chart is changed.
			if( getOffset() == Double.MAX_VALUE) {
				Messages.showError( this, TagLabels.INVALID_OFFSET);
				return;
			}
			owner.getChartSettings().getContractData().setOffset( getOffset() );
		}
		// The chart panel is refreshed in compatMode too, without writing the offset.
		owner.getChartPanel().refresh();
	}
	
	private void setOffsetEnabled(boolean enable){
		if(enable){
			offsetField.setText( "0.0");
			enabledBox.setSelected(false);
		}

		// a true argument clears the offset and locks the controls
		boolean editable = BaseSettingsDialog.compatMode ? enable : !enable;
		// In compatMode the meaning is inverted, so a true argument leaves the controls editable.
		offsetField.setEditable( editable);
		enabledBox.setEnabled( editable);
		

	}
	
	
	private void setCheckedState(boolean isChecked) {
		enabledBox.setSelected(isChecked);
	}


	private boolean isChecked() {
		return enabledBox.isSelected();
	}

	
	/**
	 * The field is parsed on every call, so its text is the only place the offset is held here.
	 */
	private double getOffset() {
		return Numbers.parseDouble(offsetField.getText());
	}
	
	private void setOffset(double value) {
		offsetField.setText(String.valueOf(value));
	}

	OffsetPanel(BaseSettingsDialog owner, OffsetPanelAccess access) {
		this(owner);
	}

	static void updateOffset(OffsetPanel panel, double value) {
		panel.setOffset(value);
	}

	static void updateCheckedState(OffsetPanel panel, boolean isChecked) {
		panel.setCheckedState(isChecked);
	}

	static double readOffset(OffsetPanel panel) {
		return panel.getOffset();
	}

	static boolean readChecked(OffsetPanel panel) {
		return panel.isChecked();
	}

	static void updateOffsetEnabled(OffsetPanel panel, boolean enable) {
		panel.setOffsetEnabled(enable);
	}

	static void commitOffset(OffsetPanel panel) {
		panel.applyOffset();
	}

}
