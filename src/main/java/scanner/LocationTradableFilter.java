package scanner;

/** A LocationFilter which matches if the Location is tradable. */
class LocationTradableFilter implements LocationFilter {
    /**
     * Only tradability is checked, so instrumentType has no effect.
     */
    public boolean accepts( Location loc, int instrumentType) {
        return loc.isTradable();
    }
}
