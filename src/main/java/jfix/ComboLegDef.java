package jfix;

public class ComboLegDef {
}
