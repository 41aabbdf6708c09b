package jhmds.data.series;

public class IndicatorSeries {
}
