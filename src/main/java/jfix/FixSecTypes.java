package jfix;

/** Security type codes the client trades. */
public class FixSecTypes {
    public static boolean isSupported(String secType) {
        PositionType2 t = PositionType2.parse(secType, true);
        return PositionType2.isSecurity(t) || t == PositionType2.INDEX || t == PositionType2.COMBO;
    }
}
