package jfix;

/** A combo to price: the combo key and its pricing parameters. */
public class ComboDefinition extends PricingKey {
    public ComboDefinition(String comboKey, boolean scaled, double cash, double profit, double underlyingPrice, double factor) {
        super(comboKey, scaled, cash, profit, underlyingPrice, factor);
    }
}
