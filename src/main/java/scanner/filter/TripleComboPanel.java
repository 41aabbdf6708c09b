/*
 * Shows a three-level combo filter as one row of the owner's grid. Labeled combos for levels one
 * to three sit in an inner grid inside a collapsible panel, whose summary text describes the
 * current selection. The combos come from the TripleComboBoxes helper of the node's field, so
 * their cascading is set up there. This class adds ApplyListener, ResetListener and ClearListener
 * on the three combos, each given the panel and the combos, and writes the first summary itself;
 * updateSummaryOf exposes that summary logic to the package.
 */
package scanner.filter;

import feature.ui.CollapsiblePanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import scanner.filter.ui.ComboFilterNode;

import trader.common.ComponentFactory;
import trader.common.tag.TagLabels;

public class TripleComboPanel
    extends FilterRow
{
  /**
   * Returned as one shared instance by panelSize.
   */
  private static final Dimension PANEL_SIZE = new Dimension( 1, 16);
  
  public TripleComboPanel (ParentComponent owner, ComboFilterNode filterUi, int groupNumber)
  {
    super( owner, filterUi.getComboFilter(), groupNumber); 
    // The owner's background is copied onto the inner panel and each part of the collapsible
    // panel, and both panels are made opaque, so the row is painted in the owner's color.
    Color backgroundColor = owner.getBackground();
    
    // The node's field must be a TripleComboField; otherwise this cast throws ClassCastException.
    TripleComboBoxes combos = ((TripleComboField)filterUi.getField()).getHelper(); 
      
    JPanel innerPanel = new JPanel( new GridBagLayout());
    innerPanel.setOpaque( true);
    innerPanel.setBackground( backgroundColor);

    innerPanel.add( TagLabels.LEVEL_ONE.createLabel(), 
                    new GridBagConstraints( 0, 0, 1, 1, 0.1D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE, ComponentFactory.DEFAULT_INSETS, 0, 0));
    innerPanel.add( combos.getFirstCombo(), 
                    new GridBagConstraints( 1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ComponentFactory.DEFAULT_INSETS, 0, 0));
    innerPanel.add( TagLabels.LEVEL_TWO.createLabel(), 
                    new GridBagConstraints( 0, 1, 1, 1, 0.1D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE, ComponentFactory.DEFAULT_INSETS, 0, 0));
    innerPanel.add( combos.getSecondCombo(), 
                    new GridBagConstraints( 1,  1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ComponentFactory.DEFAULT_INSETS, 0, 0));
    innerPanel.add( TagLabels.LEVEL_THREE.createLabel(), 
                    new GridBagConstraints( 0, 2, 1, 1, 0.1D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE, ComponentFactory.DEFAULT_INSETS, 0, 0));
    innerPanel.add( combos.getThirdCombo(), 
                    new GridBagConstraints( 1, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ComponentFactory.DEFAULT_INSETS, 0, 0));

    // The boolean passed is true when the first combo is not on index 0, the any-level entry.
    CollapsiblePanel filterPanel = 
      new MinSizeFilterPanel( this, TagLabels.TRIPLE_FILTER, combos.getFirstCombo().getSelectedIndex() != 0, innerPanel);
    filterPanel.setOpaque( true);
    filterPanel.getHeaderPanel().setBackground( backgroundColor);
    filterPanel.getContentPanel().setBackground( backgroundColor);
    filterPanel.setBackground( backgroundColor);
    filterPanel.getBodyPanel().setBackground( backgroundColor);
    combos.getFirstCombo().addActionListener( new ApplyListener( this, filterPanel, combos));
    combos.getSecondCombo().addActionListener( new ResetListener( this, filterPanel, combos));
    combos.getThirdCombo().addActionListener( new ClearListener( this, filterPanel, combos));
    
    // Sets the summary for the selection the combos hold at construction.
    this.updateSummary( filterPanel, combos);
    
    this.addComponent( filterPanel, 
                       new GridBagConstraints( 0, groupNumber, 6, 1, 1.0D, 0.0D, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, ComponentFactory.DEFAULT_INSETS, 0, 0));
    addControls();
  } // TripleComboPanel

  /**
   * Builds the summary from the three combos, stopping at the first level left on index 0 or, for
   * the second and third, on -1. Without a standard scanner each level contributes its selected
   * item; with one, index 1 contributes the matching same-level label instead. Items are joined
   * with ", " and a selected third item is followed by a period, e.g. "Energy, Oil, Drilling.",
   * while a standard scanner's same-level label at the third level gets no period.
   */
  private void updateSummary( CollapsiblePanel filterPanel, TripleComboBoxes combos)
  {
    boolean isMarket = this.getOwner().isStandardScanner();
    int firstIndex = combos.getFirstCombo().getSelectedIndex();
    // First index 0 gives the no-selection text, using the standard variant when the owner is a
    // standard scanner.
    if (firstIndex == 0)
    {
      filterPanel.setSummary( isMarket ? TagLabels.NO_SELECTION_STANDARD.getText () : TagLabels.NO_SELECTION.getText ());
      return;
    } // if nothing selected
    StringBuilder buffer = new StringBuilder();
    if (isMarket == false)
    {
      buffer.append( combos.getFirstCombo().getSelectedItem());
    } // if plain summary of the first selection
    else
    {
      if (firstIndex == 1)
        buffer.append( TagLabels.SAME_LEVEL_ONE.getText ());
      else
        buffer.append( combos.getFirstCombo().getSelectedItem());
    } // else from plain summary of the first selection
    int secondIndex = combos.getSecondCombo().getSelectedIndex();
    // The second combo can be on -1 after SecondComboListener has disabled it with an empty model.
    if ((secondIndex == 0) || (secondIndex == -1))
    {
      filterPanel.setSummary( buffer.toString ());
      return;
    } // if nothing selected yet
    if (isMarket == false)
    {
      buffer.append( ", ");
      buffer.append( combos.getSecondCombo().getSelectedItem());
    } // if plain summary of the second selection
    else
    {
      buffer.append( ", ");
      if (secondIndex == 1)
        buffer.append( TagLabels.SAME_LEVEL_TWO.getText ());
      else
        buffer.append( combos.getSecondCombo().getSelectedItem());
    } // else from plain summary of the second selection
    int thirdIndex = combos.getThirdCombo().getSelectedIndex();
    if ((thirdIndex == 0) || (thirdIndex == -1))
    {
      filterPanel.setSummary( buffer.toString ());
      return;
    } // if nothing selected
    if (isMarket == false)
    {
      buffer.append( ", ");
      buffer.append( combos.getThirdCombo().getSelectedItem());
      buffer.append( ".");
    } // if plain summary of the third selection
    else
    {
      buffer.append( ", ");
      if (thirdIndex == 1)
        buffer.append( TagLabels.SAME_LEVEL_THREE.getText ());
      else
      {
        buffer.append( combos.getThirdCombo().getSelectedItem());
        buffer.append( ".");
      }
    } // else from plain summary of the third selection
    filterPanel.setSummary( buffer.toString ());
  } // updateSummary

  // Accessors for the listener classes of this package

  static Dimension panelSize()
  {
    return PANEL_SIZE;
  }

  static void updateSummaryOf( TripleComboPanel panel, CollapsiblePanel filterPanel, TripleComboBoxes combos)
  {
    panel.updateSummary( filterPanel, combos);
  }
} /* TripleComboPanel */
