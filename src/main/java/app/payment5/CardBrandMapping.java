/*
 * Maps each CardBrand ordinal to a case number, Unknown to 1 and UnionPay to 2, leaving every
 * other brand at 0.
 */
package app.payment5;

import app.parcel.CardBrand;

public abstract class CardBrandMapping {
    public static final int[] $SwitchMap$app$parcel$CardBrand;

    static {
        int[] iArr = new int[CardBrand.values().length];
        // A brand constant missing at run time leaves its slot at 0 instead of failing class
        // setup.
        try {
            iArr[CardBrand.Unknown.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[CardBrand.UnionPay.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$parcel$CardBrand = iArr;
    }
}
