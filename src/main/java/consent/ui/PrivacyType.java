/*
 * Two privacy categories; PrivacyTypeSwitchMap gives LEGAL case 1 and DATA case 2.
 */
package consent.ui;

public enum PrivacyType {
    LEGAL,
    DATA;
}
