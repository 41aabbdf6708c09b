package feature.company;

import jutils.ValueListener;

/**
 * Marker type for value listeners that receive company load results.
 */
public interface CompanyLoadListener extends ValueListener {
}
