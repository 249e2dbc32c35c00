package app.res;

/**
 * Order matters: styleable index constants refer to positions in this array.
 */
public abstract class ThemeAttrs {
    // Attribute resource ids of a styleable, in declaration order.
    public static final int[] attributes = new int[]{16842948, 16842987, 16842993, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969259, 2130969600, 2130969679, 2130969690};
}
