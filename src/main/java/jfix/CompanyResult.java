package jfix;

public class CompanyResult {
}
