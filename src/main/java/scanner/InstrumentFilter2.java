/*
 * Tests one instrument and answers true when it matches the filter.
 */
package scanner;

public interface InstrumentFilter2 {
  
  boolean matches(Instrument instrument);
}
