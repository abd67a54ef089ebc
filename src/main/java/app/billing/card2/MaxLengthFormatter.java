/*
 * Caps the security-code field at the length held in the screen data, cutting longer input down to
 * its first securityCodeLength characters.
 */
package app.billing.card2;

import billing.payment.BillingPaymentBaseScreenData;

import text.StringSlicer;

import textedit.EditBuffer;
import textedit.InputTransform;

import textfield.FieldText;

public final class MaxLengthFormatter implements InputTransform {
    public final BillingPaymentBaseScreenData data;

    public MaxLengthFormatter(BillingPaymentBaseScreenData billingPaymentBaseScreenData) {
        this.data = billingPaymentBaseScreenData;
    }

    @Override
    public final void transformInput(EditBuffer buffer) {
        // The limit is read on every call, so a changed value applies to the next edit; limit 3
        // turns 1234 into 123.
        int i = this.data.securityCodeLength;
        FieldText text = buffer.text;
        if (text.length() > i) {
            buffer.replaceText(text.length(), StringSlicer.takeSequence(i, text));
        }
    }
}
