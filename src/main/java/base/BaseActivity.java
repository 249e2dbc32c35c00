package base;

import ui.screens.BaseBindingActivity;

/**
 * PlayActivity's base: ui.screens.BaseBindingActivity, with nothing added.
 */
public abstract class BaseActivity extends BaseBindingActivity {
}
