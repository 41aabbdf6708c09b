/*
 * A modal dialog collects a description; OK snapshots the stacks of all live threads, formats them
 * as text and passes them with the description and a fixed file in the client's settings folder to
 * ErrorReport before closing, while Cancel closes without a report.
 */
package feature.error;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ji18n.Language;
import jclient.TradingClient;

/**
 * Asks the user to describe a problem and writes it, with the stack traces of the client's
 * threads, as an error report to a file of the settings folder. It shows itself when made.
 */
public class ErrorReportDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    /**
     * Eight rows by forty columns sets the preferred size that pack uses for the dialog.
     */
    private final JTextArea description = new JTextArea(8, 40);

    public ErrorReportDialog(JFrame owner) {
        super(owner, Language.get("Error_Report"), true);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton(Language.get("OK"));
        JButton cancel = new JButton(Language.get("Cancel"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                send();
            }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(new JLabel(Language.get("Describe_the_problem")), BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(description), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Packing first lets setLocationRelativeTo center the dialog's final size on the owner.
        pack();
        setLocationRelativeTo(owner);
        // The dialog is modal, so this call blocks and the constructor returns only once OK or
        // Cancel has disposed it.
        setVisible(true);
    }

    private void send() {
        StringBuilder threads = new StringBuilder();
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            // Each thread becomes its quoted name followed by one indented "at" line per frame,
            // for example "main" then "    at Foo.bar(Foo.java:10)".
            threads.append('"').append(e.getKey().getName()).append("\"\n");
            for (StackTraceElement element : e.getValue()) {
                threads.append("    at ").append(element).append('\n');
            }
        }
        File file = new File(TradingClient.getInstance().getSettingsDir(), "errorReport.txt");
        new ErrorReport(threads.toString(), file, description.getText());
        dispose();
    }
}
