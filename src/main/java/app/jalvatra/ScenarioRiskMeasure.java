package app.jalvatra;

public class ScenarioRiskMeasure implements jalvatra.api.ScenarioRiskMeasureITF {
}
