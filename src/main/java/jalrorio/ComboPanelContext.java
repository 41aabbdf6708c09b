/*
 * Gives a combo panel its surroundings: security definition, strategy and order models, proxy,
 * name, description, code, currency, exchange, column type and priority, plus one setter for the
 * enabled state.
 */
package jalrorio;

import jalrorio.proxy.ComboProxy;

import jfix.PositionType2;

import elrelin.SecurityDef;

public interface ComboPanelContext {
    public ComboContext getContext();

    
    public SecurityDef getSecurityDef();

    
    public ComboStrategyModel getStrategyModel();

    
    public String getName();

    
    public ComboProxy getProxy();

    
    public void setEnabledState(boolean isVisible);

    
    public boolean isActive();

    
    public OrderModel getOrderModel();

    
    public String getDescription();

    
    public PositionType2 getColumnType();

    
    public String getCurrency();

    
    public String getExchange();

    public int getPriority();

    
    public String getCode();
}
