package jfix;

public class OrderPreviewResult {
}
