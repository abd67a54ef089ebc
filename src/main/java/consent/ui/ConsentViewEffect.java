package consent.ui;

/**
 * A one-off effect the consent screen's view model sends to its view (e.g. OpenBottomSheet).
 */
public abstract class ConsentViewEffect {
}
