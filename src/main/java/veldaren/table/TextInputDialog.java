package veldaren.table;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;

import ji18n.Language;

import veldaren.BaseDialog;

import jutils.Log;
import jutils.TextInputField;

import trader.common.ComponentFactory;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;

/**
 * Dialog which allows the user to enter some text.
 */
public class TextInputDialog extends BaseDialog
{
	/**
	 * Stays null unless OK is pressed with a non-empty field, so both cancel and an empty field
	 * leave getResult returning null.
	 */
	private String result = null;

	private final JPanel panel = new JPanel(new BorderLayout());

	private final JTextField input = new TextInputField(20);
	private final JLabel label = new TagLabel("Text");

	private final JButton okButton = new JButton();
	private final JButton cancelButton = new JButton();
	
	/**
	 * Get the text that the user entered.
	 * @return the trimmed text that the user entered,
	 * or null if no text was entered.
	 */
	public String getResult()
	{
		return this.result;
	}
	
	/**
	 * Creates a dialog for entering text.
	 */
	public TextInputDialog(JFrame parent)
	{
		super(parent, false);
		this.buildLayout();
		// Packing must follow buildLayout so the size covers every added component, and centering
		// then uses that packed size.
		this.pack();
		Log.centerOnScreen(this);
		input.setRequestFocusEnabled(true);
		this.getRootPane().setDefaultButton(okButton);
	}

	/**
	 * Build the baseline layout for the dialog.
	 */
	private void buildLayout()
	{				
		// Because the dialog is modal, showing it blocks the caller until onOk or onCancel
		// disposes it.
		this.setModal(true);
		this.setTitle(TagLabels.TEXT_DIALOG_TITLE.getText());

		okButton.setMnemonic(KeyEvent.VK_O);
		okButton.setSelected(true);
		okButton.setText(Language.getTranslation("OK"));
		okButton.addActionListener(new OkListener(this));

		cancelButton.setText(Language.getTranslation("Cancel"));
		cancelButton.setMnemonic(KeyEvent.VK_C);
		cancelButton.setSelected(false);
		cancelButton.addActionListener(new CancelListener(this));
		
		// A text field fires its action listeners when Enter is pressed in it, so Enter reaches
		// this listener from inside the field.
		input.addActionListener(new EnterKeyListener(this));
		
		ComponentFactory.registerKeyActions((RootPaneContainer) this);
		
		final JPanel inputPanel = new JPanel();
		inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.LINE_AXIS));
		
		inputPanel.add(label);
		inputPanel.add(ComponentFactory.createSpacer());
		inputPanel.add(input);
		
		inputPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(okButton);
		buttonPanel.add(ComponentFactory.createSpacer());
		buttonPanel.add(cancelButton);
		buttonPanel.add(Box.createHorizontalGlue());
		ComponentFactory.matchSizes(cancelButton, okButton);
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		panel.add(inputPanel, BorderLayout.NORTH);
		panel.add(buttonPanel, BorderLayout.SOUTH);

		this.getContentPane().add(panel, BorderLayout.CENTER);
	}

	/**
	 * Handles user ok, and sets the result and then disposes the dialog.
	 */
	@Override
	public boolean onOk()
	{
		final String text = input.getText();
		if(text != null)
		{
			// A field holding only spaces passes this check and is stored as an empty string after
			// trimming. Only a completely empty field leaves the result null.
			if(!text.equals(""))
			{
				result = text.trim();
			}
		}
		this.dispose();
		return true;
	}

	/**
	 * Handles user cancel, by disposing the dialog.
	 */
	void onCancel()
	{
		this.dispose();
	}

	/**
	 * Set the initial text for the dialog.
	 * @param initialText the text to show, ignored when it has no text.
	 */
	public void setInitialText(String initialText)
	{
		// Leaves the field's current text unchanged when the given text fails Log.hasText.
		if(Log.hasText(initialText))
		{
			input.setText(initialText);
		}
	}
}
