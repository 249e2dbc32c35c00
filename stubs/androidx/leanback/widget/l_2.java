package androidx.leanback.widget;

/**
 * Stand-in: leanback's BaseOnItemViewSelectedListener under its shrunk name.
 */
public interface l_2 extends BaseOnItemViewSelectedListener {
}
