/*
 * A no-argument Kotlin function object that, when run, dismisses the loading dialog held by its
 * LoadingController and returns Unit.
 */
package app.loading;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadingAction extends Lambda<Object> implements Function0<Object> {
    public final int mode;
    public final LoadingController controller;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every mode, 0 or any other, ends in the same dismiss call, so the mode value does not
        // change the outcome.
        switch (this.mode) {
            case 0:
                switch (this.mode) {
                    case 0:
                        this.controller.dismiss();
                        break;
                    default:
                        this.controller.dismiss();
                        break;
                }
                return unit;
            default:
                switch (this.mode) {
                    case 0:
                        this.controller.dismiss();
                        break;
                    default:
                        this.controller.dismiss();
                        break;
                }
                return unit;
        }
    }

    /**
     * LoadingController passes 0 when it re-arms a dialog already on screen and 1 for a new one;
     * super(0) declares a function of zero parameters.
     */
    public LoadingAction(LoadingController loadingController, int site) {
        super(0);
        this.mode = site;
        this.controller = loadingController;
    }
}
