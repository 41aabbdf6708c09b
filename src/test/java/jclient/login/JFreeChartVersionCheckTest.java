package jclient.login;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

/**
 * Library check: the chart jars of the pom pass the version check.
 */
class JFreeChartVersionCheckTest {

    @Test
    void pomChartJarsPass() {
        assertDoesNotThrow(() -> new JFreeChartVersionCheck().check());
    }
}
