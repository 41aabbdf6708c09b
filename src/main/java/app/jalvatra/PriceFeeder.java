package app.jalvatra;

public class PriceFeeder implements PortfolioHolder {
}
