/*
 * Records when a named feature was last used, as a bean with a no-argument constructor and get/set
 * pairs; both fields stay null until set.
 */
package feature.selector;

import java.util.Date;

import jxmlable.DontObfuscate;

/**
 * When a feature (by name) was last used.
 */
public class FeatureUsage implements DontObfuscate {

    private String m_name;
    private Date m_date;

    public FeatureUsage() {
    }

    public String getName() { return m_name; }
    public void setName(String name) { m_name = name; }
    public Date getDate() { return m_date; }
    public void setDate(Date date) { m_date = date; }
}
