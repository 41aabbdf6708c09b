package feature.configure.language;

import java.util.ArrayList;

/**
 * The locales listed in the downloaded locales file.
 */
public class SupportedLocales extends ArrayList<SupportedLocale> {

    private static final long serialVersionUID = 1L;

    public SupportedLocales() {
        super();
    }
}
