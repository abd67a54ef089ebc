package app.profile.select;

import androidx.compose.runtime.Composer;

import app.clients.ProfileSelectScreenData;
import app.payments.internal.PaymentPayloadHolder;
import com.calvavex.clients.AppResources;
import components.NavigationIconButton;
import graphics.PainterHolder;
import painter.ImageResourcesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileSelectNavIcon implements Function2 {

    public final ProfileSelectScreenData uiState;
    public final PaymentPayloadHolder holder;

    public ProfileSelectNavIcon(ProfileSelectScreenData profileSelectScreenData, PaymentPayloadHolder paymentPayloadHolder) {
        this.uiState = profileSelectScreenData;
        this.holder = paymentPayloadHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the changed flags equal 2 and y() holds, M() is called and the
        // body is skipped.
        if ((((Number) obj2).intValue() & 3) == 2) {
            androidx.compose.runtime.c_2 runtimeComposer = (androidx.compose.runtime.c_2) composer;
            if (runtimeComposer.y()) {
                runtimeComposer.M();
                return Unit.INSTANCE;
            }
        }
        // With backButtonVisible false, nothing is drawn.
        if (this.uiState.backButtonVisible) {
            NavigationIconButton button = NavigationIconButton.DEFAULT;
            PainterHolder painter = ImageResourcesKt.load(AppResources.drawable.ic_arrow_back, composer, 0);
            androidx.compose.runtime.c_2 runtimeComposer = (androidx.compose.runtime.c_2) composer;
            runtimeComposer.S(899537121);
            PaymentPayloadHolder payloadHolder = this.holder;
            boolean changed = runtimeComposer.h(payloadHolder);
            Object remembered = runtimeComposer.H();
            // Reuse the remembered click handler unless the holder changed
            if (changed || remembered == Composer.a_2.a) {
                // Kind 1 makes the handler call holder.navigateBack.
                remembered = new ProfileSelectAction(payloadHolder, 1);
                runtimeComposer.d0(remembered);
            }
            Function0 function0 = (Function0) remembered;
            runtimeComposer.p(false);
            button.render(painter, null, null, 0L, function0, runtimeComposer, 196608, 14);
        }
        return Unit.INSTANCE;
    }
}
