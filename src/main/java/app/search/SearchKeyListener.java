/*
 * Key interceptor for VodSearchActivity's two five-column grids, chosen by mode: mode 0 guards the
 * result grid, and any other mode guards the on-screen key grid. On key-down it looks up the
 * focused child's tag in the grid's adapter. The row (index / 5) and column (index % 5) then
 * decide whether to consume the key, move focus to a neighbouring view, or let the grid move focus
 * itself. Typed letters, digits and delete also edit the activity's queryBuilder and call
 * updateSearch. Returning true stops the grid's own handling of the key.
 */
package app.search;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseGridView;

import com.cybenix.VodSearchActivity;

import text.TextHelper;

public final class SearchKeyListener implements BaseGridView.OnKeyInterceptListener {
    /**
     * 0 for the result grid; any other value selects key-grid handling.
     */
    public final int mode;
    public final VodSearchActivity activity;

    @Override
    public final boolean onInterceptKeyEvent(KeyEvent event) {
        int mode = this.mode;
        VodSearchActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int defaultType = VodSearchActivity.DEFAULT_TYPE;
                // Key-up events (action 1) pass through, so each press is judged once on key-down,
                // auto-repeats included.
                if (event.getAction() == 1) {
                    return false;
                }
                int keyCode = event.getKeyCode();
                // 19 is DPAD_UP. It is consumed only when indexOf(...) for the focused child's tag is 0,
                // so the default focus move does not run.
                if (keyCode == 19) {
                    ArrayObjectAdapter movieAdapter = activity.resultAdapter;
                    ViewGroup resultGrid = activity.resultGrid;
                    if (movieAdapter.indexOf(resultGrid.getFocusedChild().getTag()) == 0) {
                        return true;
                    }
                    return false;
                } else if (keyCode != 21) {
                    return false;
                } else {
                    ArrayObjectAdapter movieAdapter = activity.resultAdapter;
                    ViewGroup resultGrid = activity.resultGrid;
                    // Index % 5 == 0 is the first column. For example, index 5 is column 0, so
                    // left jumps to the key grid, while index 7 (column 2) moves left within the
                    // grid.
                    if (movieAdapter.indexOf(resultGrid.getFocusedChild().getTag()) % 5 != 0) {
                        return false;
                    }
                    View keyGrid = activity.keyGrid;
                    // Consuming the key after requestFocus keeps the grid from also moving focus.
                    keyGrid.requestFocus();
                    return true;
                }
            }
            default: {
                int defaultType = VodSearchActivity.DEFAULT_TYPE;
                // As in mode 0, key-up events are ignored.
                if (event.getAction() == 1) {
                    return false;
                }
                final int keyCode = event.getKeyCode();
                if (keyCode != 19) {
                    if (keyCode != 20) {
                        if (keyCode != 21) {
                            if (keyCode != 22) {
                                // Appends stop at 30 characters, and delete acts only when text
                                // exists.
                                StringBuilder query = activity.queryBuilder;
                                // Letter keys A..Z
                                if (29 <= keyCode && keyCode < 55) {
                                    if (query.length() < 30) {
                                        // Letter codes map onto alphabet in order: KEYCODE_C is
                                        // 31, so index 2 picks alphabet's third character.
                                        final int index = event.getKeyCode() - 29;
                                        query.append(activity.alphabet.charAt(index));
                                        activity.updateSearch();
                                    }
                                    // Returning false lets the typed key continue to the grid
                                    // after the query has been updated.
                                    return false;
                                }
                                // Digit keys 0..9
                                if (7 <= keyCode && keyCode < 17) {
                                    if (query.length() < 30) {
                                        // KEYCODE_0 is 7, so KEYCODE_5 (12) appends "5".
                                        final String digit = String.valueOf(event.getKeyCode() - 7);
                                        query.append(digit);
                                        activity.updateSearch();
                                    }
                                    return false;
                                } else if (keyCode == 67) {
                                    // Only a non-empty query loses its last character; delete on
                                    // empty text does nothing.
                                    if ((query.length() <= 0 ? 0 : 1) != 0) {
                                        query.deleteCharAt(TextHelper.lastIndex(query));
                                        activity.updateSearch();
                                    }
                                    return false;
                                } else {
                                    // Any other key passes through untouched.
                                    return false;
                                }
                            } else {
                                // DPAD_RIGHT is consumed only while resultAdapter's content is empty and
                                // indexOf(...) % 5 is 4 (for example 4, 9 or 14). Once results exist it
                                // passes through.
                                ArrayObjectAdapter movieAdapter = activity.resultAdapter;
                                if (movieAdapter.size() != 0) {
                                    return false;
                                }
                                ArrayObjectAdapter keyAdapter = activity.keyAdapter;
                                ViewGroup keyGrid = activity.keyGrid;
                                if (keyAdapter.indexOf(keyGrid.getFocusedChild().getTag()) % 5 != 4) {
                                    return false;
                                }
                                return true;
                            }
                        } else {
                            // DPAD_LEFT is consumed when indexOf(...) % 5 is 0, so focus does not move
                            // past that side.
                            ArrayObjectAdapter keyAdapter = activity.keyAdapter;
                            ViewGroup keyGrid = activity.keyGrid;
                            // A tag not found in the adapter gives -1, and -1 % 5 is -1 in Java,
                            // so the key is not consumed.
                            if (keyAdapter.indexOf(keyGrid.getFocusedChild().getTag()) % 5 != 0) {
                                return false;
                            }
                            return true;
                        }
                    } else {
                        ArrayObjectAdapter keyAdapter = activity.keyAdapter;
                        ViewGroup keyGrid = activity.keyGrid;
                        final int position = keyAdapter.indexOf(keyGrid.getFocusedChild().getTag());
                        // Worked example: with 30 entries in keyAdapter, lastRowStart is 25, so values 25
                        // to 29 pass. 28 % 5 = 3 focuses charSpaceView, and 29 focuses clearIcon.
                        final int lastRowStart = activity.keyAdapter.size() - 5;
                        // Only the bottom row of the key grid moves focus to the buttons below it
                        if (!(position < activity.keyAdapter.size() && lastRowStart <= position)) {
                            return false;
                        }
                        // Columns 0 to 4 map in order onto deleteIcon, charZeroView, charDotView,
                        // charSpaceView and clearIcon.
                        final int column = position % 5;
                        if (column != 0) {
                            if (column != 1) {
                                if (column != 2) {
                                    if (column != 3) {
                                        View clearIcon = activity.clearIcon;
                                        clearIcon.requestFocus();
                                        return true;
                                    }
                                    View charSpaceView = activity.charSpaceView;
                                    charSpaceView.requestFocus();
                                    return true;
                                }
                                View charDotView = activity.charDotView;
                                charDotView.requestFocus();
                                return true;
                            }
                            View charZeroView = activity.charZeroView;
                            charZeroView.requestFocus();
                            return true;
                        }
                        View deleteIcon = activity.deleteIcon;
                        deleteIcon.requestFocus();
                        return true;
                    }
                } else {
                    ArrayObjectAdapter keyAdapter = activity.keyAdapter;
                    ViewGroup keyGrid = activity.keyGrid;
                    // Indexes 0-4 are the top row: up from there goes to backText, while from
                    // lower rows the grid moves focus itself.
                    if (keyAdapter.indexOf(keyGrid.getFocusedChild().getTag()) >= 5) {
                        return false;
                    }
                    View backText = activity.backText;
                    backText.requestFocus();
                    // Returning true after requestFocus stops the grid from applying its own move
                    // as well.
                    return true;
                }
            }
        }
    }

    /**
     * gridMode becomes mode; the activity's grids, adapters and buttons are read on each key, not
     * cached here.
     */
    public SearchKeyListener(VodSearchActivity activity, int gridMode) {
        this.mode = gridMode;
        this.activity = activity;
    }
}
