/*
 * Shows a dialog in which the user picks a file and imports it either into an existing page or
 * into a new page with a typed name. The constructor builds the UI, packs, decorates and tracks
 * the window, then shows it. Document listeners on the file and name fields and the radio buttons'
 * action listener drive updateEnabled. onOk passes the file path and, for a new page, the trimmed
 * name (otherwise null) to owner.importPage.
 */
package jclient;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;

import ji18n.Language;

import jutils.Log;

import trader.common.ComponentFactory;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagRadioButton;

class ImportPageDialog extends ImportDialogBase {
  final PageImporter owner;
  private final JRadioButton newPageButton = new TagRadioButton("Import_new_page");
  private final TagLabel pageNameLabel = new TagLabel("Page_name");
  private final JTextField pageNameInput = new JTextField(10);
  
  public ImportPageDialog(PageImporter owner, JFrame parent, String title) {
    super(parent, title);
    this.owner = owner;
    // The content must exist before pack so the window is sized to it; setVisible comes last.
    buildUi();
    pack();
    
    ComponentFactory.decorate((RootPaneContainer) this);
    Log.trackWindow(this);
    setVisible(true);
  }
  
  @Override
  protected void buildUi() {
    JRadioButton importExistingPage = new TagRadioButton("Import_existing_page");
    
    // Pinning the minimum to the preferred size keeps GridBagLayout from shrinking the 10-column
    // field.
    pageNameInput.setMinimumSize(pageNameInput.getPreferredSize());
    pageNameInput.getDocument().addDocumentListener(getChangeListener());
    getFileField().getDocument().addDocumentListener(getChangeListener());
    
    ButtonGroup bg = new ButtonGroup();
    bg.add(importExistingPage);
    bg.add(newPageButton);
    // Existing-page mode is the default, so the updateEnabled call below starts with the name
    // label and field disabled.
    importExistingPage.setSelected(true);
    
    ActionListener choiceListener = new ImportChoiceListener(this);
    newPageButton.addActionListener(choiceListener);
    importExistingPage.addActionListener(choiceListener);
    updateEnabled();
    // layout
    JPanel newPagePanel = new JPanel(new GridBagLayout());
    int pad = 5;
    // The bottom inset is doubled (10 vs 5) to separate the file row from the choices below.
    Insets padding = new Insets(pad, pad, pad * 2, pad);
    newPagePanel.add(getFileLabel(),
        new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, padding, 0, 0));
    newPagePanel.add(getFileField(),
        new GridBagConstraints(1, 0, 2, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, padding, 0, 0));
    newPagePanel.add(getBrowseButton(),
        new GridBagConstraints(3, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, padding, 0, 0));

    // bottom
    padding = new Insets(pad * 4 / 5, pad, 0, pad);
    int left = GridBagConstraints.WEST;
    newPagePanel.add(importExistingPage,
        new GridBagConstraints(0, 1, 4, 1, 0, 0, left, GridBagConstraints.NONE, padding, 0, 0));
    
    newPagePanel.add(newPageButton,
        new GridBagConstraints(0, 2, 4, 1, 0, 0, left, GridBagConstraints.NONE, padding, 0, 0));

    // A left inset of 21 + 5 = 26 pixels puts the name label under the new-page choice.
    int indent = 21 + pad;
    newPagePanel.add(pageNameLabel,
        new GridBagConstraints(0, 3, 2, 1, 0, 0, left, GridBagConstraints.NONE,
            new Insets(pad, indent, 0, pad), 0, 0));

    newPagePanel.add(pageNameInput,
        new GridBagConstraints(2, 3, 1, 1, 0, 0, left, GridBagConstraints.NONE, padding, 0, 0));

    newPagePanel.setBorder(
      BorderFactory.createEmptyBorder(
        pad * 2, pad * 2, pad * 2, pad * 2));
    
    setContent((JComponent) newPagePanel);
  }
  
  @Override
  protected void updateEnabled() {
  	boolean skip = TradingClient.skipFlag;
  	
    // Despite its name, true means OK may be enabled. Without skipFlag that is when existing-page
    // is chosen or the name is non-blank; e.g. new-page with a blank name gives false.
    boolean disableOkButton = skip
      ? newPageButton.isSelected()
      : !newPageButton.isSelected()
        || ! pageNameInput.getText().trim().equals("");

    getFileField().setEnabled(true);
    getBrowseButton().setEnabled(true);
    getFileLabel().setEnabled(disableOkButton);
    pageNameLabel.setEnabled(newPageButton.isSelected());
    pageNameInput.setEnabled(newPageButton.isSelected());
    // OK also needs a non-blank file path, unless skipFlag is set.
    getOkButton().setEnabled(disableOkButton && (skip || !getFileField().getText().trim().equals("")));
  }
  
  
  /**
   * Returns true and hides the dialog only on a successful import. A false result or an exception
   * leaves it visible; an exception is also logged and shown as a format error.
   */
  public boolean onOk() {
    try {
      boolean imported = owner.importPage(
          getFileField().getText(), newPageButton.isSelected() ? pageNameInput.getText().trim() : null);
      if (TradingClient.skipFlag)
        return imported;
      if (imported) {
        setVisible(false);
        return true;
      }
    } catch (Exception e) {
      Log.error(e);
      Log.showError(getBrowseButton(), Language.get("Invalid_Format"));
    }
    return false;
  }
}
