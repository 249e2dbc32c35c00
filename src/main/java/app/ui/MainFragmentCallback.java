/*
 * One callback class serves every item listener on the home screen, and its fixed kind chooses
 * which view it acts for. Kind 0 handles movie-grid keys, 3 year-row keys and 5 type-row keys; any
 * other kind gets the sort-row key handling. Kind 1 handles movie clicks, 6 type clicks and 4 year
 * clicks; any other kind gets the sort-click handling. It reads and writes the fragment's public
 * fields directly. A filter click changes one slot of selectedFilters and then sends the whole
 * array to loadFiltered, so the other two choices carry over.
 */
package app.ui;

import listeners.DpadKeyListener;
import app.ui.binding.HomeContentBinding;
import com.cybenix.DetailActivity;
import com.cybenix.VodActivity;
import com.cybenix.bean.Movie;
import com.cybenix.bean.VodCategory;
import data.MediaRepository;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.home.ui.PreloadListener;

public final class MainFragmentCallback implements PreloadListener, OnItemClickListener, DpadKeyListener {
    public final int kind;
    public final MainFragment fragment;

    public MainFragmentCallback(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onDpadKey(int position, int keyCode) {
        // Branches that return handled report the key as consumed; the rest return false so the
        // grid navigates normally.
        boolean handled = true;
        MainFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    // Positions 0 to 4 form the top row. In series mode, UP there shows
                    // centerPanel and sends focus to the sort row. Otherwise it goes to
                    // leftButton; for example, UP at position 3 outside series mode focuses
                    // leftButton.
                    if (position < 5 && fragment.seriesMode) {
                        if (((HomeContentBinding) fragment.binding).centerPanel.getVisibility() == View.GONE) {
                            ((HomeContentBinding) fragment.binding).centerPanel.setVisibility(View.VISIBLE);
                        }
                    }
                    if (position < 5 && !fragment.seriesMode) {
                        View focusTarget = ((HomeContentBinding) fragment.binding).leftButton;
                        if (focusTarget != null) {
                            focusTarget.setFocusable(true);
                            focusTarget.requestFocus();
                        }
                        return handled;
                    }
                    if (position < 5 && fragment.seriesMode) {
                        View focusTarget = ((HomeContentBinding) fragment.binding).rightGrid;
                        if (focusTarget != null) {
                            focusTarget.setFocusable(true);
                            focusTarget.requestFocus();
                        }
                        return handled;
                    }
                }
                // LEFT at a row start (0, 5, 10 and so on) goes to cancelButton in series mode and
                // to the category list otherwise, and is consumed.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && position % 5 == 0) {
                    if (fragment.seriesMode) {
                        View focusTarget = ((HomeContentBinding) fragment.binding).cancelButton;
                        if (focusTarget != null) {
                            focusTarget.setFocusable(true);
                            focusTarget.requestFocus();
                        }
                    } else {
                        View focusTarget = ((HomeContentBinding) fragment.binding).upperGrid;
                        if (focusTarget != null) {
                            focusTarget.setFocusable(true);
                            focusTarget.requestFocus();
                        }
                    }
                } else {
                    // DOWN from the top row hides centerPanel again. Every key reaching this
                    // branch, including UP below the top row, returns false.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position < 5 && ((HomeContentBinding) fragment.binding).centerPanel.getVisibility() == View.VISIBLE) {
                        ((HomeContentBinding) fragment.binding).centerPanel.setVisibility(View.GONE);
                    }
                    handled = false;
                }
                return handled;
            }

            case 3: {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // DOWN moves from the year row to the type row but still returns false.
                    MainFragment.switchFocus(((HomeContentBinding) fragment.binding).bottomPanel, ((HomeContentBinding) fragment.binding).leftPanel, ((HomeContentBinding) fragment.binding).leftGrid);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    View focusTarget = ((HomeContentBinding) fragment.binding).leftButton;
                    if (focusTarget != null) {
                        focusTarget.setFocusable(true);
                        focusTarget.requestFocus();
                    }
                    return handled;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // LEFT on the first item jumps to cancelButton; LEFT elsewhere is left to the
                    // row.
                    if (position == 0) {
                        View focusTarget = ((HomeContentBinding) fragment.binding).cancelButton;
                        if (focusTarget != null) {
                            focusTarget.setFocusable(true);
                            focusTarget.requestFocus();
                        }
                        return handled;
                    }
                }
                return false;
            }

            case 5: {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    // UP goes back to the year row and DOWN goes on to the sort row.
                    MainFragment.switchFocus(((HomeContentBinding) fragment.binding).leftPanel, ((HomeContentBinding) fragment.binding).bottomPanel, ((HomeContentBinding) fragment.binding).bottomGrid);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    MainFragment.switchFocus(((HomeContentBinding) fragment.binding).leftPanel, ((HomeContentBinding) fragment.binding).rightPanel, ((HomeContentBinding) fragment.binding).rightGrid);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (position == 0) {
                        View focusTarget = ((HomeContentBinding) fragment.binding).cancelButton;
                        if (focusTarget != null) {
                            focusTarget.setFocusable(true);
                            focusTarget.requestFocus();
                        }
                        return handled;
                    }
                }
                return false;
            }

            default: {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    // UP from the sort row returns to the type row. DOWN has no case here and is
                    // not consumed.
                    MainFragment.switchFocus(((HomeContentBinding) fragment.binding).rightPanel, ((HomeContentBinding) fragment.binding).leftPanel, ((HomeContentBinding) fragment.binding).leftGrid);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (position == 0) {
                        View focusTarget = ((HomeContentBinding) fragment.binding).cancelButton;
                        if (focusTarget != null) {
                            focusTarget.setFocusable(true);
                            focusTarget.requestFocus();
                        }
                        return handled;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MainFragment fragment = this.fragment;
        switch (kind) {
            case 1: {
                VodActivity activity = (VodActivity) fragment.getActivity();
                // The movie and its category travel to the detail screen as extras, and the grid
                // is recorded so focus returns to it.
                Movie movie = (Movie) fragment.movieAdapter.getItem(position);
                VodCategory category = MediaRepository.instance.findCategoryForMovie(movie);
                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("load_datas", movie);
                intent.putExtra("load_datas_1", category);
                fragment.startActivity(intent);
                fragment.lastFocused = ((HomeContentBinding) fragment.binding).lowerGrid;
                break;
            }

            case 6:
                // Clicking the item already selected does nothing, so the same filter is not
                // loaded twice.
                if (fragment.typeFilter.selectedPosition != position) {
                    fragment.typeFilter.clearSelection();
                    // Type names are stored as shown, with no mapping.
                    fragment.selectedFilters[1] = ((String) fragment.typeFilter.getItem(position));
                    fragment.dataHelper.loadFiltered(fragment.delayHandler, fragment.selectedFilters);
                    fragment.typeFilter.selectedPosition = position;
                    fragment.selectedIndexes[1] = position;
                }
                break;

            case 4:
                if (fragment.yearFilter.selectedPosition != position) {
                    fragment.yearFilter.clearSelection();
                    fragment.selectedFilters[0] = ((String) fragment.yearFilter.getItem(position));
                    String selectedYear = (String) fragment.yearFilter.getItem(position);
                    // "All" becomes an empty year filter, the listed decade labels keep their
                    // text, and any other label keeps its raw item text.
                    switch (selectedYear) {
                        case "00's":
                            fragment.selectedFilters[0] = "00's";
                            break;
                        case "90's":
                            fragment.selectedFilters[0] = "90's";
                            break;
                        case "80's":
                            fragment.selectedFilters[0] = "80's";
                            break;
                        case "Before":
                            fragment.selectedFilters[0] = "Before";
                            break;
                        case "All":
                            fragment.selectedFilters[0] = "";
                            break;
                        default:
                            break;
                    }
                    // Checked after the switch, so any item containing "2010" followed by an en
                    // dash becomes "10's" whatever the switch set.
                    if (((String) fragment.yearFilter.getItem(position)).contains("2010\u2013")) {
                        fragment.selectedFilters[0] = "10's";
                    }
                    fragment.dataHelper.loadFiltered(fragment.delayHandler, fragment.selectedFilters);
                    fragment.yearFilter.selectedPosition = position;
                    fragment.selectedIndexes[0] = position;
                }
                break;

            default:
                if (fragment.sortFilter.selectedPosition != position) {
                    fragment.sortFilter.clearSelection();
                    // The sort item text goes into slot 2 unchanged before the reload.
                    fragment.selectedFilters[2] = (String) fragment.sortFilter.getItem(position);
                    fragment.dataHelper.loadFiltered(fragment.delayHandler, fragment.selectedFilters);
                    fragment.sortFilter.selectedPosition = position;
                    fragment.selectedIndexes[2] = position;
                }
                break;
        }
    }
}
