package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * activity_main binds no expressions and no view fields: MainActivity finds its tiles by id. The root
 * carries the tag layout/activity_main_0.
 */
public class ActivityMainBinding extends ViewDataBinding {

    public ActivityMainBinding(View root) {
        this(root, mapBindings(null, root, 1, null, null));
    }

    private ActivityMainBinding(View root, Object[] bindings) {
        super(null, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
