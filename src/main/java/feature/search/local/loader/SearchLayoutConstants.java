/*
 * Gathers twenty-four integer constants, VALUE_A through VALUE_X: seventeen public and seven
 * package-private. As compile-time constants they are copied into the classes that use them, so a
 * change reaches those classes only when they are recompiled.
 */
package feature.search.local.loader;

public class SearchLayoutConstants {
    public static final int VALUE_A = 139;
    public static final int VALUE_B = 408;
    public static final int VALUE_C = 359;
    public static final int VALUE_D = 3160;
    public static final int VALUE_E = 1910;
    public static final int VALUE_F = 265;
    public static final int VALUE_G = 4677;
    public static final int VALUE_H = 125;
    public static final int VALUE_I = 95;
    public static final int VALUE_J = 219;
    public static final int VALUE_K = 390;
    public static final int VALUE_L = 251;
    public static final int VALUE_M = 156;
    public static final int VALUE_N = 12170;
    public static final int VALUE_O = 141;
    public static final int VALUE_P = 45957;
    public static final int VALUE_Q = 1345;
    /**
     * From here on, the constants are visible only within the loader package.
     */
    static final int VALUE_R = 84;
    static final int VALUE_S = 108490;
    static final int VALUE_T = 20;
    static final int VALUE_U = 1283;
    static final int VALUE_V = 15752;
    final static int VALUE_W = 20;
    final static int VALUE_X = 83;
}
