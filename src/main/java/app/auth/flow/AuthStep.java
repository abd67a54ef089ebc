package app.auth.flow;

/** Supported authentication steps. */
public enum AuthStep {
  /**
   * Declaration order fixes ordinal() values, so reordering these constants changes every stored
   * ordinal.
   */
  InputtingEmail,

  VerifyingEmail,

  InputtingPhoneOrName,
}
