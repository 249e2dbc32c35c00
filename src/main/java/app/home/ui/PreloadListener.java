package app.home.ui;

/**
 * Marks the home grid's preload callback: while one is set,
 * MovieKeyListener loads the next page near the end of the list.
 */
public interface PreloadListener {
}
