package jhmds.data.series;

public class LineSeries {
}
