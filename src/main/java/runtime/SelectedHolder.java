package runtime;

/** A one-value holder handed to a posted task (Kotlin's Ref.ObjectRef, shrunk). */
public final class SelectedHolder {
    public Object value;
}
