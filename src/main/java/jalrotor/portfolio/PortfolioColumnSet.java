package jalrotor.portfolio;

/**
 * The two column sets of the portfolio in the account window: the primary part and the
 * secondary part.
 */
public enum PortfolioColumnSet {
    PRIMARY,
    SECONDARY
}
