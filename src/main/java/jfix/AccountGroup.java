package jfix;

public class AccountGroup {
}
