package belvalio;

import java.util.LinkedHashMap;
import java.util.Map;

import jxmlable.DontObfuscate;

/**
 * The contents of the free-standing windows, one per content class; a window asking for a class
 * that has none yet gets a new default instance of it.
 */
public class WindowConfiguration implements DontObfuscate {

    private final Map<Class<?>, AbstractContent> m_contents = new LinkedHashMap<Class<?>, AbstractContent>();

    public synchronized <T extends AbstractContent> T getContent(Class<T> type) {
        AbstractContent content = m_contents.get(type);
        if (content == null) {
            try {
                content = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no default content for " + type.getName(), e);
            }
            m_contents.put(type, content);
        }
        return type.cast(content);
    }

    public synchronized void setContent(AbstractContent content) {
        m_contents.put(content.getClass(), content);
    }
}
