/*
 * Builds a modal error dialog: the text sits in a wrapped, read-only area with one OK button that
 * disposes the dialog. The constructor sizes and places it, so a caller only has to make it
 * visible.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A modal dialog showing an error text with an OK button.
 */
class ErrorDialog extends JDialog {
    ErrorDialog(String title, String message) {
        setTitle(title);
        // Being modal, setVisible(true) blocks the caller until OK disposes the dialog.
        setModal(true);
        JTextArea text = new JTextArea(message, 5, 40);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        getContentPane().add(text, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // pack must come before setLocationRelativeTo, because centering uses the packed size;
        // with a null component the dialog is centered on the screen.
        pack();
        setLocationRelativeTo(null);
    }
}
