/*
 * Holds one step on the path to a settings option as a kind and a value, compared and hashed by
 * both. toString joins them as "kind:value".
 */
package feature.search.recorder;

import java.io.Serializable;

/**
 * One step on the way to a settings option: e.g. the tab ("Tab", title) that holds it.
 */
public class Parent implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String kind;
    private final String value;

    public Parent(String kind, String value) {
        this.kind = kind;
        this.value = value;
    }

    public String getKind() {
        return kind;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Anything that is not a Parent, null included, is unequal. Subclasses still pass, because
        // the check uses instanceof.
        if (!(o instanceof Parent)) {
            return false;
        }
        Parent p = (Parent) o;
        return eq(kind, p.kind) && eq(value, p.value);
    }

    /**
     * Null-safe: two nulls are equal, but a null and a non-null are not.
     */
    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, so equal steps hash alike. A null field
        // counts as 0, so two nulls give 0.
        return (kind == null ? 0 : kind.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return kind + ":" + value;
    }
}
