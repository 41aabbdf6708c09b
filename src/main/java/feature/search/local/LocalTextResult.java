package feature.search.local;

import feature.search.SearchItemBase;

/**
 * A result row that stands for a found item of this program.
 */
public interface LocalTextResult {

    SearchItemBase getAttribute();
}
