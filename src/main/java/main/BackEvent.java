package main;

/**
 * Posted on the bus when Back is pressed in the help dialog's lists; the dialog closes on it.
 */
public final class BackEvent {
}
