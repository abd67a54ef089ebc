/*
 * At class load, builds an ordinal-indexed table giving LEGAL case 1 and DATA case 2. A constant
 * absent at run time is skipped and keeps 0.
 */
package consent.ui;

public abstract class PrivacyTypeSwitchMap {
    public static final int[] $SwitchMap$consent$ui$PrivacyType;

    static {
        int[] is = new int[PrivacyType.values().length];
        try {
            is[PrivacyType.LEGAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PrivacyType.DATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$consent$ui$PrivacyType = is;
    }
}
