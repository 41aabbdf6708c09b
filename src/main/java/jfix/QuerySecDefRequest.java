package jfix;

public class QuerySecDefRequest {
}
