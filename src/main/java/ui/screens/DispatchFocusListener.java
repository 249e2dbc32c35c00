package ui.screens;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.presenter.IndexedItem;
import app.presenter.MoviePresenter;
import app.ui.MainFragment;
import app.ui.binding.HomeContentBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * One listener class for several targets: id 0 expects a BasePresenter, 1 a MoviePresenter,
 * anything else a MainFragment.
 */
public final class DispatchFocusListener implements View.OnFocusChangeListener {

    public final int id;
    public final Object target;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // target must match the id's type, or the cast throws.
        switch (this.id) {
            case 0:
                // This BasePresenter must also be an IndexedItem, since index is read through a
                // cast.
                final BasePresenter this$0 = (BasePresenter) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Object valueOf = Boolean.valueOf(hasFocus);
                LinkedHashMap r3 = this$0.focusTags;
                // Keeps the last tag seen for each focus state, keyed true and false.
                r3.put(valueOf, view.getTag());
                Object obj = r3.get(true);
                Object obj2 = r3.get(false);
                Intrinsics.areEqual(obj, obj2);
                view.setSelected(hasFocus);
                Iterable $this$forEach$iv;
                switch (((IndexedItem) this$0).index) {
                    case 0:
                         $this$forEach$iv = new ArrayList();
                        break;
                    default:
                         $this$forEach$iv = new ArrayList();
                        break;
                }
                Iterator it = $this$forEach$iv.iterator();
                while (it.hasNext()) {
                    Number it2 = (Number) it.next();
                    ((TextView) view.findViewById(it2.intValue())).setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
                return;
            case 1:
                final MoviePresenter this$02 = (MoviePresenter) this.target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Object valueOf2 = Boolean.valueOf(hasFocus);
                LinkedHashMap r4 = this$02.cache;
                r4.put(valueOf2, view.getTag());
                Object obj3 = r4.get(true);
                Object obj4 = r4.get(false);
                Intrinsics.areEqual(obj3, obj4);
                view.setSelected(hasFocus);
                // Focus scales the view to 1.05 wide and 1.1 tall; losing focus returns width to
                // 1.0.
                if (hasFocus) {
                    ViewPropertyAnimatorCompat animate = ViewCompat.animate(view);
                    animate.scaleX(1.05f);
                    animate.scaleY(1.1f);
                    animate.start();
                } else {
                    ViewPropertyAnimatorCompat animate2 = ViewCompat.animate(view);
                    animate2.scaleX(1.0f);
                    animate2.scaleY(1.0f);
                    animate2.start();
                }
                Iterable $this$forEach$iv2 = new ArrayList();
                Iterator it3 = $this$forEach$iv2.iterator();
                while (it3.hasNext()) {
                    Number it4 = (Number) it3.next();
                    ((TextView) view.findViewById(it4.intValue())).setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
                return;
            default:
                MainFragment mainFragment = (MainFragment) this.target;
                int position = MainFragment.defaultMode;
                // Only gaining focus acts: it shows the center panel, scrolls to the top and sets
                // seriesMode.
                if (hasFocus) {
                    ((HomeContentBinding) mainFragment.binding).centerPanel.setVisibility(0);
                    ((HomeContentBinding) mainFragment.binding).scrollContainer.scrollTo(0, 0);
                    mainFragment.seriesMode = true;
                }
                return;
        }
    }

    public DispatchFocusListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
