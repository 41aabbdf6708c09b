package jfix;

public class AccountFilter {
}
