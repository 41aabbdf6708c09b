/*
 * Builds a scanner filter row with a mode combo and a panel of low and high value components, plus
 * a percent component and a "%" label when the owner is a standard scanner. The constructor picks
 * the combo's entries from the scanner type and filter code, lays out the panel, and registers a
 * ModeChangeListener on the combo. initSelection then preselects a mode from the request
 * parameters and posts a LayoutUpdater to the event thread. updateVisibility later resets the
 * percent parts and hides them.
 */
package scanner.filter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import veldaren.ComboBoxDecorator;
import veldaren.spinner.NumberSpinner;

import jutils.NameValue;
import jutils.OptionList;

import scanner.ScannerType;
import scanner.filter.ui.RangeNodeBase;

import trader.common.ComponentFactory;
import trader.common.tag.TagLabels;

public class RangeField
    extends FilterRow
{
  private static final Dimension EMPTY_SIZE = new Dimension(0, 0);
  /**
   * Filter code of the Market Cap field; isMarketCapType compares it with equals, so being a
   * separate String instance does not matter.
   */
  private static final String MARKET_CAP_KEY = new String( "MKTCAP");
  
  /**
   * Positions in the tag arrays: 0 below, 1 above, 2 between, 3 percent, 4 same; index 3 exists
   * only in the two longer arrays and index 4 only in TAGS_WITH_SAME.
   */
  private static final int ZERO_INDEX = 0;
  private static final int ONE_INDEX = 1;
  private static final int TWO_INDEX = 2;
  private static final int THREE_INDEX = 3;
  private static final int FOUR_INDEX = 4;
  
  /**
   * Lowercased mode entries; the constructor uses this list for the market scanner type,
   * TAGS_WITH_SAME for a Market Cap field of a standard scanner, and TAGS_WITH_PERCENT otherwise.
   */
  private static final String[] MARKET_SCANNER_TAGS = { TagLabels.BELOW.getText().toLowerCase(),
                                                        TagLabels.ABOVE.getText().toLowerCase(),
                                                        TagLabels.BETWEEN.getText().toLowerCase()
                                                      };
  
  private static final String[] TAGS_WITH_PERCENT = { TagLabels.BELOW.getText().toLowerCase(),
                                                      TagLabels.ABOVE.getText().toLowerCase(),
                                                      TagLabels.BETWEEN.getText().toLowerCase(),
                                                      TagLabels.PERCENT.getText().toLowerCase()
                                                    };
  
  private static final String[] TAGS_WITH_SAME = { TagLabels.BELOW.getText().toLowerCase(),
                                                   TagLabels.ABOVE.getText().toLowerCase(),
                                                   TagLabels.BETWEEN.getText().toLowerCase(),
                                                   TagLabels.PERCENT.getText().toLowerCase(),
                                                   TagLabels.SAME.getText().toLowerCase()
                                                 };
  
  private final Component typeLabel;
  private final ComboBoxDecorator typeCombo;
  private final Component minField;
  private final Component maxField;
  /**
   * Left null unless the owner is a standard scanner; updateVisibility returns before touching
   * them in that case.
   */
  private Component percentField;
  private Component percentLabel;
  
  private final RangeNodeBase fieldUi;
  private final Component panel;
  
  private RangeFilter rangeFilter()
  {
    return (RangeFilter)getFilter();
  } // rangeFilter
  
  public RangeField(ParentComponent owner, RangeNodeBase fieldUi, int rowIndex)
  {
    super(owner, fieldUi.getRangeFilter(), null, rowIndex);
    
    this.fieldUi = fieldUi;
 
    this.minField = this.fieldUi.getLowFilter().getComponent();
    
    this.maxField = this.fieldUi.getHighFilter().getComponent();
    
    ScannerType currentScanner = getOwner().getScanner().getSettings().getScannerType();
    if (getOwner().isStandardScanner())
    {
      // The percent component comes from the node's low check and is created only for standard
      // scanners, matching the layout step further down.
      this.percentField = this.fieldUi.getLowCheck().getComponent();
    } // if standard scanner
    
    if (currentScanner == ScannerType.MARKET_SCANNER)
    {
      this.typeCombo = new ComboBoxDecorator( MARKET_SCANNER_TAGS);
    } // if market scanner
    else
    {
      String filterKey = getFilter().getCode();
      if (this.isMarketCapType( filterKey))
      {
        this.typeCombo = new ComboBoxDecorator( TAGS_WITH_SAME);
      } // if Market Cap field
      else
      {
        this.typeCombo = new ComboBoxDecorator( TAGS_WITH_PERCENT);
      } // else from Market Cap field
    } // else from market scanner
    this.typeCombo.addItemListener( new ModeChangeListener( this));
    
    this.typeLabel = new JLabel( TagLabels.AND.getText ());
    
    // Inner grid: the low component spans columns 0 and 1, the "and" label sits in column 2 and
    // the high component in column 3; column 4 stays empty, and for standard scanners the percent
    // component spans columns 5 to 7 with the "%" label in column 8.
    JPanel rangePanel = new JPanel( new GridBagLayout());
    rangePanel.setOpaque( false);
    rangePanel.add( this.minField, new GridBagConstraints( 0, 0, 2, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ComponentFactory.DEFAULT_INSETS, 0, 0));
    rangePanel.add( this.typeLabel, new GridBagConstraints( 2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ComponentFactory.DEFAULT_INSETS, 0, 0));
    rangePanel.add( this.maxField, new GridBagConstraints( 3, 0, 1, 2, 1.D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ComponentFactory.DEFAULT_INSETS, 0, 0));
    

    if (getOwner().isStandardScanner())
    {
      this.percentLabel = new JLabel( "%");
      rangePanel.add( this.percentField, new GridBagConstraints( 5, 0, 3, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ComponentFactory.DEFAULT_INSETS, 0, 0));
      rangePanel.add( this.percentLabel, new GridBagConstraints( 8, 0, 1, 1, 1.D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ComponentFactory.DEFAULT_INSETS, 0, 0));
    } // if standard scanner
    this.panel = rangePanel;
    // In the owner's grid at rowIndex, the combo takes column 1 and the value panel columns 2 to
    // 4, with no insets.
    this.addComponent( this.typeCombo, new GridBagConstraints( 1, rowIndex, 1, 1, 0.2D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ComponentFactory.DEFAULT_INSETS, 0, 0));
    this.addComponent( this.panel, new GridBagConstraints( 2, rowIndex, 3, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0), 0, 0));
    this.addControls();
    // initSelection has to run after the combo and panel exist, since it sets the combo index and
    // schedules the layout update.
    this.initSelection();
  } // RangeField
  
  /**
   * For standard scanners, resets the range filter's spinner field (text to empty or spinner to 0)
   * and clears the low check; rows of other scanners are left as they are.
   */
  @Override
  protected void addExtras()
  {
    if (getOwner().isStandardScanner() == false)
    {
      return;
    }
    this.clearField( this.rangeFilter().getSpinnerField());
    this.fieldUi.getLowCheck().clear();
  } // addExtras
  
  /**
   * Chooses the starting mode from the request parameters. A parameter named like the min field
   * key sets hasLow, one named like the max field key sets hasHigh, and for standard scanners one
   * named like the spinner field key sets hasPercent unless its value is SAME. Precedence is
   * between, below, above, percent, then same for a Market Cap field. For example, min and max
   * both present select index 2, and max alone selects 0. When none of these apply, the combo
   * keeps its current selection.
   */
  private void initSelection()
  {
    OptionList optionsList = this.getOwner().getRequest().getParameters();
    boolean hasLow = false;
    boolean hasHigh = false;
    boolean hasPercent = false;
    for (int index = 0; index < optionsList.size(); index++)
    {
      NameValue optionStruct = optionsList.get( index);
      // Only the first parameter with the min key counts; the continue keeps a matched parameter
      // from being tested against the later keys.
      if (hasLow == false)
      {
        if (this.rangeFilter().getMinField().getKey().equals( optionStruct.getName()))
        {
          hasLow = true;
          continue;
        } // if found match
      } // if first match not found
      if (hasHigh == false)
      {
        if (this.rangeFilter().getMaxField().getKey().equals( optionStruct.getName()))
        {
          hasHigh = true;
          continue;
        } // if found match
      } // if second match not found
      if (this.getOwner().isStandardScanner() == false)
      {
        continue;
      } // if not standard scanner
      if (this.rangeFilter().getSpinnerField().getKey().equals( optionStruct.getName()) == false)
      {
        continue;
      } // if third not found
      // Each later spinner-key parameter overwrites the flag, so the last one decides.
      hasPercent = optionStruct.getValue().equals( "SAME") == false;
    } // for each paramter in options
    if (hasHigh == true && hasLow == true)
    {
      this.typeCombo.setSelectedIndex( TWO_INDEX);
    } // if between
    else
    {
      if (hasHigh == true)
      {
        this.typeCombo.setSelectedIndex( ZERO_INDEX);
      } // if below
      else
      {
        if (hasLow == true)
        {
          this.typeCombo.setSelectedIndex( ONE_INDEX);
        } // if above
        else
        {
          if (hasPercent == true)
          {
            this.typeCombo.setSelectedIndex( THREE_INDEX);
          } // if percent
          else
          {
            // Reached with no low, high or percent parameter; only a Market Cap field of a
            // standard scanner moves to index 4, and both paths still schedule the update.
            String filterKey = this.getFilter().getCode();
            if (this.isMarketCapType( filterKey) == false)
            {
              this.scheduleUpdate();
              return;
            } // if not market cap field
            this.typeCombo.setSelectedIndex( FOUR_INDEX);
          } // else from percent
        } // else from above
      } // else from below
    } // else from between
    this.scheduleUpdate();
  } // initSelection
  
  /**
   * True only when the owner is a standard scanner and the filter code equals MKTCAP.
   */
  private boolean isMarketCapType( String filterKey)
  {
    if (getOwner().isStandardScanner() == false)
    {
      return false;
    } // if not standard
    if (filterKey.equals( MARKET_CAP_KEY) == true)
    {
      return true;
    } // if market cap field
    return false;
  } // isMarketCapType
  
  /**
   * Empties a JTextField or sets a NumberSpinner to 0; any other component type is left unchanged.
   */
  private void clearField( AbstractField field)
  {
    if ((field.getComponent() instanceof JTextField))
    {
      ((JTextField)field.getComponent()).setText( "");
      return;
    } // if JTextField
    if ((field.getComponent() instanceof NumberSpinner))
    {
      ((NumberSpinner)field.getComponent()).setValue( 0);
    } // if spinner
  } // clearField
  
  /**
   * For standard scanners, resets the spinner field and low check and hides the percent component
   * and its label; a Market Cap field also gets its text field and high check cleared. Nothing
   * here makes the percent parts visible again.
   */
  private void updateVisibility()
  {
    if (this.getOwner().isStandardScanner() == false)
    {
      return;
    } // if not standard scanner
    this.clearField( this.rangeFilter().getSpinnerField());
    this.fieldUi.getLowCheck().clear();
    this.percentField.setVisible( false);
    this.percentLabel.setVisible( false);

    String filterKey = this.getFilter().getCode();
    if (this.isMarketCapType( filterKey) == false)
    {
      return;
    } // if not market cap field
    this.clearField( this.rangeFilter().getTextField());
    this.fieldUi.getHighCheck().clear();
  } // updateVisibility
  
  /**
   * Posts a LayoutUpdater for this row with invokeLater, so when called on the event dispatch
   * thread it runs only after the current task, such as the constructor or a listener call, has
   * returned.
   */
  private void scheduleUpdate()
  {
    SwingUtilities.invokeLater( new LayoutUpdater( this));
  } // scheduleUpdate

  // Accessors for the listener classes of this package

  static void scheduleUpdateOf( RangeField field)
  {
    field.scheduleUpdate();
  }

  static Component panelOf( RangeField field)
  {
    return field.panel;
  }

  static ComboBoxDecorator typeComboOf( RangeField field)
  {
    return field.typeCombo;
  }

  static void updateVisibilityOf( RangeField field)
  {
    field.updateVisibility();
  }

  static RangeFilter rangeFilterOf( RangeField field)
  {
    return field.rangeFilter();
  }

  static void clearFieldOf( RangeField owner, AbstractField field)
  {
    owner.clearField( field);
  }

  static RangeNodeBase fieldUiOf( RangeField field)
  {
    return field.fieldUi;
  }

  static Component minFieldOf( RangeField field)
  {
    return field.minField;
  }

  static Component typeLabelOf( RangeField field)
  {
    return field.typeLabel;
  }

  static Component maxFieldOf( RangeField field)
  {
    return field.maxField;
  }

  /**
   * This and percentFieldOf return null unless the owner is a standard scanner.
   */
  static Component percentLabelOf( RangeField field)
  {
    return field.percentLabel;
  }

  static Component percentFieldOf( RangeField field)
  {
    return field.percentField;
  }

  /**
   * Returns the shared 0 by 0 Dimension itself rather than a copy, so callers must not modify it.
   */
  static Dimension emptySize()
  {
    return EMPTY_SIZE;
  }
} /* RangeField */
