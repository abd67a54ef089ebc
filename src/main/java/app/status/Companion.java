package app.status;

/**
 * MembershipEvent's companion object; its callers read nothing from it yet.
 */
public final class Companion {
}
