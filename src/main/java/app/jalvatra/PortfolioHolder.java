package app.jalvatra;

public interface PortfolioHolder {
}
