package jfix;

public class QO_TXN_TYPE {
}
