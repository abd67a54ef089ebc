/*
 * Rewrites an edit buffer's text as the user types, with behaviour fixed by the mode given at
 * construction. Each call reads buffer.text and writes a replacement back through replaceText;
 * mode 0 instead rolls a rejected edit back to buffer.original.
 */
package app.billing.card2;

import app.parcel.CardBrandResolver;
import app.payment5.AuthenticatedAccountHolder;
import app.ui.compose.ComposeHelpers;

import graphics.BitmapUtils;

import offsets.PackedOffsets;

import ranges.SizeUtils;

import text.StringSlicer;
import text.TextPattern;

import textedit.EditBuffer;
import textedit.InputTransform;
import textedit.TextSnapshot;

import textfield.FieldText;

public final class InputFormatter implements InputTransform {
    /** 0 guards the card form pattern, 1 limits to five characters, 2 formats the card number, others format the expiry date. */
    public final int mode;

    public InputFormatter(int i) {
        this.mode = i;
    }

    @Override
    public final void transformInput(EditBuffer buffer) {
        switch (this.mode) {
            case 0:
                TextPattern pattern = (TextPattern) BillingCardForm.formLazy.getValue();
                FieldText currentText = buffer.text;
                if (!pattern.matches(currentText)) {
                    // Input that breaks the pattern is reverted to the previous text and selection
                    buffer.replaceText(currentText.length(), buffer.original.text.toString());
                    TextSnapshot original = buffer.original;
                    // The old selection must lie within 0 and the length read before the rollback,
                    // else IllegalArgumentException is thrown.
                    long range = PackedOffsets.pack(0, currentText.length());
                    if (!(SizeUtils.contains(range, original.selection))) {
                        throw new IllegalArgumentException("Expected " + SizeUtils.format(original.selection) + " to be in " + SizeUtils.format(range));
                    }
                    buffer.selection = original.selection;
                    buffer.getChangeTracker().reset();
                    return;
                }
                return;
            case 1:
                FieldText shortText = buffer.text;
                if (shortText.length() > 5) {
                    // Keeps the first five characters: 1234567 becomes 12345.
                    buffer.replaceText(shortText.length(), StringSlicer.takeSequence(5, shortText));
                    return;
                }
                return;
            case 2:
                FieldText numberText = buffer.text;
                // Works from the digits of the raw text: the brand resolved from them gives the
                // target length, and the whole field becomes the holder's formatted string at that
                // length.
                String digits = BitmapUtils.digitsOf(numberText.toString());
                int length = CardBrandResolver.resolve(digits).numberLength(digits);
                buffer.replaceText(numberText.length(), new AuthenticatedAccountHolder(digits).formatted(length));
                return;
            default:
                String str = null;
                FieldText expiryText = buffer.text;
                String current = expiryText.toString();
                String previous = buffer.original.text.toString();
                // Deletions are left as typed
                if (current.length() >= previous.length()) {
                    String expiryDigits = BitmapUtils.digitsOf(current);
                    String month = StringSlicer.take(2, expiryDigits);
                    // A lone first digit of 2 or more is padded to two characters at once; 0 or 1
                    // waits for a second digit.
                    if (month.length() == 1) {
                        int parseInt = Integer.parseInt(month);
                        // Only 0 and 1 can start a two-digit month
                        if (parseInt < 0 || parseInt >= 2) {
                            month = StringSlicer.padStart(2, month);
                        }
                    }
                    // The year is digits three and four; later digits are dropped.
                    String year = StringSlicer.take(2, StringSlicer.drop(2, expiryDigits));
                    // Digits 1225 give 12/25, digits 12 give 12/ so the slash appears once the
                    // month is complete, and digit 1 stays 1.
                    if (month.length() >= 2) {
                        if (month.length() == 2 && year.length() > 0) {
                            month = ComposeHelpers.join(month, "/", year);
                        } else {
                            month = month.concat("/");
                        }
                    }
                    str = month;
                }
                if (str != null) {
                    buffer.replaceText(expiryText.length(), str);
                }
                return;
        }
    }
}
