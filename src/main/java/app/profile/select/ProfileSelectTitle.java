package app.profile.select;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.calvavex.clients.AppResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import material.Text;
import theme.AppTypography;
import ui.ModifierCompanion;
import util.StringResourcesKt;

public final class ProfileSelectTitle implements Function2 {
    public final float padding;

    public ProfileSelectTitle(float padding) {
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer1 = (Composer) composer;
        // When the low two bits of changed equal 2 and y() holds, M() is called and nothing is
        // drawn.
        if ((((Number) changed).intValue() & 3) == 2 && ((androidx.compose.runtime.c_2) composer1).y()) {
            androidx.compose.runtime.c_2 composer2 = (androidx.compose.runtime.c_2) composer1;
            composer2.M();
        } else {
            // Only the first of the four padding values is set. The other three are 0.
            Modifier modifier = androidx.compose.foundation.layout.b_2.m(ModifierCompanion.instance, this.padding, 0.0f, 0.0f, 0.0f, 14);
            Text.render(StringResourcesKt.resolve(AppResources.string.profile_select_a_profile, composer1), modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.titleStyle, composer1, 0, 1572864, 65532);
        }
        return Unit.INSTANCE;
    }
}
