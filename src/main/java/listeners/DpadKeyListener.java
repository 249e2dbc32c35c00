package listeners;

/**
 * Asked about a D-pad key on a list item; true consumes the key.
 */
public interface DpadKeyListener {
    boolean onDpadKey(int position, int keyCode);
}
