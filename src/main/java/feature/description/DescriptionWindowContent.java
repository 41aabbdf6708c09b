package feature.description;

import belvalio.AbstractContent;

/**
 * The saved state of the description window in a workspace, kept in the content registry of the
 * windows that show a description.
 */
public class DescriptionWindowContent extends AbstractContent {

    public String getContentName() {
        return "DescriptionWindowContent";
    }
}
