package feature.spread.options;

import java.io.Serializable;

import jxmlable.DontObfuscate;

/** The option filters of a spread page, saved with the page's content. */
public class OptionFilters implements DontObfuscate, Serializable {
	private static final long serialVersionUID = 1L;
}
