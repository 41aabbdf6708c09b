package jfix;

public class RawSecDefRequest {
}
