package jclient;

/** The exchange filter that lets every order through. */
class DefaultExchangeFilter implements ExchangeFilter {
    public boolean accepts(FixOrder order) {
        return true;
    }
}
