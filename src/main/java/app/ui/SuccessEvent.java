package app.ui;

/**
 * Posted on the event bus after ServiceTask(1) has shown "Successful".
 */
public final class SuccessEvent {
}
