/*
 * Builds the card payment method definition from collection options. The form has name, phone,
 * address and blank sections, plus fixed card data such as the "card" code, label and icon
 * resources and the brand mapper.
 */
package payment.method;

import cardoptions.AddressMode;
import cardoptions.CardCollectionOptions;
import cardoptions.CollectionMode;

import collections.ListFactory;

import com.stripe.android.ui.core.R;

import forms.AddressSection;
import forms.BlankSection;
import forms.FormItem;
import forms.FormSpec;
import forms.NameSection;
import forms.PhoneSection;

import paymentform.CardBrandMapperImpl;
import paymentform.CvcCollectionMode;

public final class CardPaymentMethodFactory {
    public static PaymentMethodDefinition createCardPaymentMethod(CardCollectionOptions cardCollectionOptions) {
        FormItem[] formItems = new FormItem[4];
        CollectionMode always = CollectionMode.Always;
        CollectionMode nameMode = cardCollectionOptions.name;
        // Name and email are each enabled only when their mode is Always, and any other mode
        // disables them.
        FormItem nameSection = new NameSection(nameMode == always, cardCollectionOptions.email == always);
        CollectionMode phoneMode = cardCollectionOptions.phone;
        FormItem phoneSection = new PhoneSection(null, phoneMode == always, 1);
        AddressMode addressMode = cardCollectionOptions.address;
        FormItem addressSection = new AddressSection(null, addressMode, 3);
        // With address mode Never, the address slot becomes null, so a null sits at index 2 of the
        // array passed to ListFactory.of.
        if (addressMode == AddressMode.Never) {
            addressSection = null;
        }
        formItems[0] = nameSection;
        formItems[1] = phoneSection;
        formItems[2] = addressSection;
        formItems[3] = new BlankSection();
        return new PaymentMethodDefinition("card", false, CvcCollectionMode.Never, R.string.stripe_paymentsheet_payment_method_card, R.drawable.stripe_ic_paymentsheet_pm_card, null, null, true, CardBrandMapperImpl.instance, new FormSpec(ListFactory.of(formItems)));
    }
}
