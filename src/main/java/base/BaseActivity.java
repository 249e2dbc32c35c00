package base;

import ui.screens.BaseBindingActivity;

/**
 * base.BaseActivity is the name PlayActivity uses for ui.screens.BaseBindingActivity; this class
 * adds nothing.
 */
public abstract class BaseActivity extends BaseBindingActivity {
}
