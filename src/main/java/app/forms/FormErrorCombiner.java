/*
 * Suspend lambda of five arguments that builds a list of form elements from formState, given the
 * current input text and a list of incoming fields. invoke copies itself with the text and list,
 * ignores the two Unit arguments, and runs invokeSuspend at once without suspending. Which list
 * comes back depends on the kind of formState.imageField and on whether optional is hidden.
 * conditionalElement is added last whenever the image field is not hidden.
 */
package app.forms;

import compose.ImageComposable;

import imaging.BitmapUtils;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

public final class FormErrorCombiner extends SuspendLambda implements Function5 {
    public String value;
    public List fields;
    public final FormState formState;

    public FormErrorCombiner(FormState bundleData, Continuation continuation) {
        super(5, continuation);
        this.formState = bundleData;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = value;
        List listQ0 = fields;
        FormState bundleData = formState;
        // Candidate list that leaves out the incoming fields: required, optional (only when not
        // hidden) and trailing, with nulls dropped; it is used only when the phone check passes.
        List arrayListP = ArraysKt.filterNotNull(new FormElement[]{bundleData.required, !bundleData.hidden ? bundleData.optional : null, bundleData.trailing});

        SectionFieldStateProvider extraState = !bundleData.hidden ? bundleData.optional : null;
        // Default result, kept for email fields and for a failed phone check: the incoming fields
        // followed by required and the visible optional element. Example: fields [a], optional
        // hidden, required r gives [a, r].
        List result = CollectionsKt.plus(listQ0, ArraysKt.filterNotNull(new FormElement[]{bundleData.required, extraState}));

        // Phone fields use the full element list only when the phone check passes; email fields never do
        ImageComposable fieldState = bundleData.imageField;
        if (fieldState instanceof PhoneFieldState) {
            PhoneFieldState phoneFieldState = (PhoneFieldState) fieldState;
            boolean isValid = BitmapUtils.isValidPhone(phoneFieldState, str, bundleData.countryCode);

            if (isValid) {
                result = arrayListP;
            }
        } else if (!(fieldState instanceof EmailFieldState)) {
            Object element = bundleData.hidden ? null : bundleData.optional;
            // Any other field kind drops required: the incoming fields plus the optional element
            // when it is not hidden, e.g. fields [a] with visible optional o gives [a, o].
            result = CollectionsKt.plus(listQ0, CollectionsKt.listOfNotNull(element));
        }

        // The display state is checked only against HIDDEN, so every other state gets
        // conditionalElement added to whichever list was chosen.
        return fieldState.getDisplayState() != FieldDisplayState.HIDDEN ? CollectionsKt.plus(result, bundleData.conditionalElement) : result;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        String str = (String) obj;
        List list = (List) obj2;
        Unit unit = (Unit) obj3;
        Unit unit2 = (Unit) obj4;
        Continuation continuation = (Continuation) obj5;

        // A fresh instance is built per call, so the text and list fields of this instance are
        // never overwritten; it only lends formState.
        FormErrorCombiner lambda = new FormErrorCombiner(this.formState, continuation);
        lambda.value = str;
        lambda.fields = list;
        Object result = lambda.invokeSuspend(Unit.INSTANCE);
        return result;
    }
}
