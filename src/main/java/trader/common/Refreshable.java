/*
 * Single-method refresh contract, with a shared default implementation in DEFAULT.
 */
package trader.common;

/**
 * 刷新接口
 */
public interface Refreshable
{

    public static final Refreshable DEFAULT = new DefaultRefreshable();
    void refresh();
}
