package feature.history;

import belvalio.AbstractContent;

/** The saved state of the history query window in a workspace: its title and the state of its parts (tables, splits...). */
public class HistoryQueryContent extends AbstractContent {

    private String m_title;

    public String getTitle() {
        return m_title;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public String getContentName() {
        return "HistoryQueryContent";
    }
}
