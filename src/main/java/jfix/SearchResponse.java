package jfix;

public class SearchResponse {
}
