package belvalio;

/** The saved state of the index meter window in a workspace: its title and the state of its parts (tables, splits...). */
public class IndexMeterContent extends AbstractContent {

    private String m_title;

    public String getTitle() {
        return m_title;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public String getContentName() {
        return "IndexMeterContent";
    }
}
