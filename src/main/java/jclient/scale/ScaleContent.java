package jclient.scale;

import belvalio.AbstractContent;

/** The saved state of the scale trader page in a workspace: its title and the state of its parts (tables, splits...). */
public class ScaleContent extends AbstractContent {

    private String m_title;

    public String getTitle() {
        return m_title;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public String getContentName() {
        return "ScaleContent";
    }
}
