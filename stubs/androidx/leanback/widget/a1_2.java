package androidx.leanback.widget;

import android.view.ViewGroup;

/** leanback's Presenter under its shrunk name: c onBindViewHolder, d onCreateViewHolder, e onUnbindViewHolder. */
public abstract class a1_2 extends Presenter {
    public abstract void c(z0_2 viewHolder, Object item);

    public abstract z0_2 d(ViewGroup parent);

    public abstract void e(z0_2 viewHolder);

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        c((z0_2) viewHolder, item);
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return d(parent);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        e((z0_2) viewHolder);
    }
}
