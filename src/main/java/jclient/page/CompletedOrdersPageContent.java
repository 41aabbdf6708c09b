package jclient.page;

import belvalio.AbstractContent;

/** The saved state of the completed orders page in a workspace: its title and the state of its parts (tables, splits...). */
public class CompletedOrdersPageContent extends AbstractContent {

    private String m_title;

    public String getTitle() {
        return m_title;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public String getContentName() {
        return "CompletedOrdersPageContent";
    }
}
