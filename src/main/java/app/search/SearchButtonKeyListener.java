/*
 * Handles key-downs for the search screen's keys. A letter or digit appends to the activity's
 * queryBuilder and delete removes its last character, and each change is followed by
 * activity.updateSearch(). Listeners built on the same activity all edit that one builder. Up
 * moves focus into keyGrid, counting back from the last child by an offset fixed per kind. The
 * kind also decides whether Down, Left and Right are consumed or left to the grid's default focus
 * search.
 */
package app.search;

import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import com.cybenix.VodSearchActivity;

import kotlin.jvm.internal.Intrinsics;

import text.TextHelper;

// 搜索页面键盘按键的 OnKeyListener，kind 决定向上键聚焦的位置以及右键的处理。
// 键码 29..54 为 A..Z，7..16 为 0..9，67 为删除键。
public final class SearchButtonKeyListener implements View.OnKeyListener {
    /**
     * Fixed at construction; it selects the Up offset and which arrow keys are consumed, as traced
     * in each case below.
     */
    public final int kind;
    /**
     * Owns the state read and written here: queryBuilder, alphabet, keyGrid and resultAdapter.
     */
    public final VodSearchActivity activity;

    /**
     * Takes the activity first and the kind second, the reverse of the field order.
     */
    public SearchButtonKeyListener(VodSearchActivity searchActivity, int kind) {
        this.kind = kind;
        this.activity = searchActivity;
    }

    /**
     * Returning true consumes the event; false leaves it to the view's default handling and focus
     * search.
     */
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Every kind repeats the same letter, digit and delete handling. They differ only in which
        // keyGrid child Up focuses and which of Down, Left and Right they consume. Any kind
        // outside 0..3 takes the default branch.
        switch (this.kind) {
            case 0:
                // Throws at once if the listener was built with a null activity, before any key is
                // examined.
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Only ACTION_UP is skipped. Key-down events, including auto-repeats while a key
                // is held, each append a character until the 30-character cap is reached.
                if (event.getAction() == 1) {
                    return false;
                }
                if (29 <= keyCode && keyCode < 55) {
                    // The query is capped at 30 characters. Further letters and digits are dropped
                    // without running updateSearch.
                    if (this.activity.queryBuilder.length() < 30) {
                        // The key code is offset into alphabet, so KEYCODE_C (31) gives index 2.
                        // The alphabet must hold at least 26 characters, or KEYCODE_Z (54, index
                        // 25) throws.
                        this.activity.queryBuilder.append(this.activity.alphabet.charAt(event.getKeyCode() - 29));
                        // updateSearch runs once for each appended character, so typing A, B, C
                        // triggers searches for A, AB and ABC.
                        this.activity.updateSearch();
                        // Returning false after appending lets the key event go on to other
                        // handlers. Delete and the arrow keys below return true instead.
                        return false;
                    }
                    // Reached only when the query already holds 30 characters; the key is neither
                    // appended nor consumed.
                    return false;
                } else if (7 <= keyCode && keyCode < 17) {
                    // Digits share the letters' 30-character cap, so a query of 29 letters takes
                    // one more digit and after that no key adds anything.
                    if (this.activity.queryBuilder.length() < 30) {
                        // KEYCODE_5 (12) minus 7 gives 5, which is appended as the text "5".
                        this.activity.queryBuilder.append(String.valueOf(event.getKeyCode() - 7));
                        // As with letters, the digit key is not consumed after appending.
                        this.activity.updateSearch();
                        return false;
                    }
                    return false;
                } else if (keyCode == 67) {
                    // The length check keeps deleteCharAt from running on an empty builder.
                    if (this.activity.queryBuilder.length() > 0) {
                        StringBuilder query = this.activity.queryBuilder;
                        query.deleteCharAt(TextHelper.lastIndex(query));
                        // Deleting from a one-character query leaves the builder empty and still
                        // calls updateSearch.
                        this.activity.updateSearch();
                        // Delete is consumed even when the query is already empty, so it never
                        // reaches other handlers.
                        return true;
                    }
                    return true;
                } else if (keyCode == 20 || keyCode == 21) {
                    // In this kind Down and Left are consumed; Right matches neither test and
                    // falls to the final branch, which returns false.
                    return true;
                } else {
                    if (keyCode != 19) {
                        return false;
                    }
                    // keyGrid is read when the key arrives, so it must be set before the first Up
                    // press.
                    VerticalGridView keyGrid = this.activity.keyGrid;
                    // With fewer than five children the index is negative and ViewGroupKt.get
                    // throws IndexOutOfBoundsException.
                    if (keyGrid != null) {
                        // Up focuses the keyGrid child five from the end, so with 10 children that
                        // is index 5. The other kinds use offsets 1, 4, 3 and 2.
                        androidx.core.view.ViewGroupKt.get(keyGrid, keyGrid.getChildCount() - 5).requestFocus();
                        // Returning true stops the default Up focus search after the explicit
                        // requestFocus.
                        return true;
                    }
                    // This call throws UninitializedPropertyAccessException carrying the name
                    // mRvKey.
                    Intrinsics.throwUninitializedPropertyAccessException("mRvKey");
                    // When keyGrid is unset, throw null raises a NullPointerException.
                    throw null;
                }
            // Typing and delete behave as in kind 0; only the arrows differ: Down is consumed,
            // Right depends on the results and Left passes through.
            case 1:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (event.getAction() == 1) {
                    return false;
                }
                if (29 <= keyCode && keyCode < 55) {
                    if (this.activity.queryBuilder.length() < 30) {
                        this.activity.queryBuilder.append(this.activity.alphabet.charAt(event.getKeyCode() - 29));
                        this.activity.updateSearch();
                        return false;
                    }
                    return false;
                } else if (7 <= keyCode && keyCode < 17) {
                    if (this.activity.queryBuilder.length() < 30) {
                        this.activity.queryBuilder.append(String.valueOf(event.getKeyCode() - 7));
                        this.activity.updateSearch();
                        return false;
                    }
                    return false;
                } else if (keyCode == 67) {
                    if (this.activity.queryBuilder.length() > 0) {
                        StringBuilder query = this.activity.queryBuilder;
                        query.deleteCharAt(TextHelper.lastIndex(query));
                        this.activity.updateSearch();
                        return true;
                    }
                    return true;
                } else if (keyCode == 20) {
                    // Only Down is consumed here; Left (21) fails both tests below and returns
                    // false.
                    return true;
                } else {
                    if (keyCode == 22) {
                        // 结果列表为空时拦截右键
                        if (this.activity.resultAdapter != null) {
                            // With three results size() is 3, so Right is passed on and focus can
                            // move into the result grid; with none it is consumed and focus stays
                            // put.
                            return this.activity.resultAdapter.size() == 0;
                        }
                        // Reached when resultAdapter was never assigned; the call throws with the
                        // name mMovieAdapter.
                        Intrinsics.throwUninitializedPropertyAccessException("mMovieAdapter");
                        throw null;
                    } else if (keyCode != 19) {
                        return false;
                    } else {
                        VerticalGridView keyGrid = this.activity.keyGrid;
                        // With 10 children Up lands on index 9; an empty grid gives index -1, and
                        // get throws.
                        if (keyGrid != null) {
                            // Up targets the last keyGrid child, childCount - 1.
                            androidx.core.view.ViewGroupKt.get(keyGrid, keyGrid.getChildCount() - 1).requestFocus();
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mRvKey");
                        throw null;
                    }
                }
            // Kind 2 differs from kind 1 only in having no Right check and an Up offset of 4.
            case 2:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (event.getAction() == 1) {
                    return false;
                }
                if (29 <= keyCode && keyCode < 55) {
                    if (this.activity.queryBuilder.length() < 30) {
                        this.activity.queryBuilder.append(this.activity.alphabet.charAt(event.getKeyCode() - 29));
                        this.activity.updateSearch();
                        return false;
                    }
                    return false;
                } else if (7 <= keyCode && keyCode < 17) {
                    if (this.activity.queryBuilder.length() < 30) {
                        this.activity.queryBuilder.append(String.valueOf(event.getKeyCode() - 7));
                        this.activity.updateSearch();
                        return false;
                    }
                    return false;
                } else if (keyCode == 67) {
                    if (this.activity.queryBuilder.length() > 0) {
                        StringBuilder query = this.activity.queryBuilder;
                        query.deleteCharAt(TextHelper.lastIndex(query));
                        this.activity.updateSearch();
                        return true;
                    }
                    return true;
                } else if (keyCode == 20) {
                    // Down is consumed; Left and Right both return false below and are left to the
                    // default focus search.
                    return true;
                } else {
                    if (keyCode != 19) {
                        return false;
                    }
                    VerticalGridView keyGrid = this.activity.keyGrid;
                    // With 10 children, childCount - 4 is index 6; fewer than 4 children make the
                    // index negative, and get throws.
                    if (keyGrid != null) {
                        androidx.core.view.ViewGroupKt.get(keyGrid, keyGrid.getChildCount() - 4).requestFocus();
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mRvKey");
                    throw null;
                }
            // Kind 3 matches kind 2 except that Up counts back 3 children, which is index 7 of 10.
            case 3:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (event.getAction() == 1) {
                    return false;
                }
                if (29 <= keyCode && keyCode < 55) {
                    // The 30-character check is repeated in every kind, so changing the cap means
                    // editing all five branches.
                    if (this.activity.queryBuilder.length() < 30) {
                        this.activity.queryBuilder.append(this.activity.alphabet.charAt(event.getKeyCode() - 29));
                        this.activity.updateSearch();
                        return false;
                    }
                    return false;
                } else if (7 <= keyCode && keyCode < 17) {
                    if (this.activity.queryBuilder.length() < 30) {
                        this.activity.queryBuilder.append(String.valueOf(event.getKeyCode() - 7));
                        this.activity.updateSearch();
                        return false;
                    }
                    return false;
                } else if (keyCode == 67) {
                    if (this.activity.queryBuilder.length() > 0) {
                        StringBuilder query = this.activity.queryBuilder;
                        query.deleteCharAt(TextHelper.lastIndex(query));
                        this.activity.updateSearch();
                        return true;
                    }
                    return true;
                } else if (keyCode == 20) {
                    return true;
                } else {
                    if (keyCode != 19) {
                        return false;
                    }
                    VerticalGridView keyGrid = this.activity.keyGrid;
                    if (keyGrid != null) {
                        androidx.core.view.ViewGroupKt.get(keyGrid, keyGrid.getChildCount() - 3).requestFocus();
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mRvKey");
                    throw null;
                }
            // The default branch handles keys like kinds 2 and 3 but with an Up offset of 2, so
            // with 10 children Up focuses index 8.
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (event.getAction() == 1) {
                    return false;
                }
                if (29 <= keyCode && keyCode < 55) {
                    if (this.activity.queryBuilder.length() < 30) {
                        this.activity.queryBuilder.append(this.activity.alphabet.charAt(event.getKeyCode() - 29));
                        this.activity.updateSearch();
                        return false;
                    }
                    return false;
                } else if (7 <= keyCode && keyCode < 17) {
                    if (this.activity.queryBuilder.length() < 30) {
                        this.activity.queryBuilder.append(String.valueOf(event.getKeyCode() - 7));
                        this.activity.updateSearch();
                        return false;
                    }
                    return false;
                } else if (keyCode == 67) {
                    if (this.activity.queryBuilder.length() > 0) {
                        StringBuilder query = this.activity.queryBuilder;
                        query.deleteCharAt(TextHelper.lastIndex(query));
                        this.activity.updateSearch();
                        return true;
                    }
                    return true;
                } else if (keyCode == 20) {
                    // Down is consumed, as in kinds 1 to 3, while Left and Right return false
                    // below.
                    return true;
                } else {
                    if (keyCode != 19) {
                        return false;
                    }
                    VerticalGridView keyGrid = this.activity.keyGrid;
                    // A grid with a single child gives index -1 here, and get throws
                    // IndexOutOfBoundsException.
                    if (keyGrid != null) {
                        androidx.core.view.ViewGroupKt.get(keyGrid, keyGrid.getChildCount() - 2).requestFocus();
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mRvKey");
                    throw null;
                }
        }
    }
}
