package jutils;

public interface IndicatorListener {
}
