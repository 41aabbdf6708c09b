package feature.wizard;

/**
 * What a wizard shows of a step: its title and its panel.
 */
public interface Wizard {
    String getTitle();

    javax.swing.JPanel getContentPanel();
}
