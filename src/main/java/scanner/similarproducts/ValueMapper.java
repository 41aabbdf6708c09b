/*
 * Maps a maximum value to a DoubleRange of low and high bounds.
 */
package scanner.similarproducts;

interface ValueMapper {
    DoubleRange map(double max);
}
