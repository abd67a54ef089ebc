/*
 * Lists the ways a user can leave the Link flow: going back, choosing another payment method, or
 * logging out.
 */
package linkflow;

public enum NavigationEvent {
    BackPressed,
    PayAnotherWay,
    LoggedOut
}
