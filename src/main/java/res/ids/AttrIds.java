/*
 * Holds two fixed arrays of attribute resource ids, one labelled styleable and one theme.
 */
package res.ids;

/** Attribute id arrays. */
public abstract class AttrIds {
    public static final int[] styleableIds = { 2130969249, 2130969703 };

    public static final int[] themeIds = { 16842931, 2130969260, 2130969261, 2130969262, 2130969311, 2130969321, 2130969322 };
}
