package jhmds.data.series;

public class DataSeries {
}
