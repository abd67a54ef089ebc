/*
 * Suspend lambda that merges a name and a list of (key, FieldValue) pairs into
 * formState.fieldValueMap, then decides whether every stored value still matches its default.
 * invoke builds a fresh copy carrying the name and pairs and runs invokeSuspend at once. The
 * outcome is written to formState.allDefaults and, when a reporter is set, sent to it as a
 * one-entry map keyed by the reporter's fieldName.
 */
package app.forms;

import fields.FieldValue;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class FormFieldsUpdater extends SuspendLambda implements Function3 {

    public final FormState formState;
    public final FormFieldReporter reporter;
    /**
     * Default value per key; may be null, in which case every default is taken as the empty
     * string.
     */
    public final Map defaults;

    public String name;
    public List pairs;

    public FormFieldsUpdater(FormState bundleData, FormFieldReporter reporter, Map map, Continuation continuation) {
        super(3, continuation);
        this.formState = bundleData;
        this.reporter = reporter;
        this.defaults = map;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String str = (String) obj;
        List list = (List) obj2;
        Continuation continuation = (Continuation) obj3;
        FormFieldsUpdater formFieldsUpdater = new FormFieldsUpdater(this.formState, this.reporter, this.defaults, continuation);
        formFieldsUpdater.name = str;
        formFieldsUpdater.pairs = list;
        return formFieldsUpdater.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String name = this.name;
        Iterable iterable = pairs;
        FormState bundleData = formState;
        // A null name leaves any earlier name entry in place; a non-null one is stored under
        // FIELD_NAME_KEY and so also takes part in the default check below.
        if (name != null) {
            Map fieldValues = bundleData.fieldValueMap;
            String fieldNameKey = SectionFieldConfig.FIELD_NAME_KEY;
            fieldValues.put(fieldNameKey, name);
        }

        LinkedHashMap result = bundleData.fieldValueMap;
        // Capacity comes from the pair count (10 when the iterable has no known size) and is
        // raised to at least 16; e.g. 5 pairs compute a capacity below 16, so 16 is used.
        int batch = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));

        if (batch < 16) {
            batch = 16;
        }

        LinkedHashMap batchMap = new LinkedHashMap(batch);

        // Each pair maps its first element to the wrapped value of its FieldValue; for a repeated
        // key the later pair wins, and putAll then overwrites matching entries already in the
        // shared map.
        for (Object element : iterable) {
            Pair pair = (Pair) element;
            Object pairName = pair.getFirst();
            FieldValue value = (FieldValue) pair.getSecond();
            batchMap.put(pairName, value.value);
        }

        result.putAll(batchMap);

        Map fieldValueMap = bundleData.fieldValueMap;

        // True when every value equals its default; a missing default counts as ""
        boolean allDefaults;
        // An empty map counts as all defaults.
        if (fieldValueMap.isEmpty()) {
            allDefaults = true;
        } else {
            allDefaults = true;
            Iterator entryIterator = fieldValueMap.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                String defaultValue = "";
                Object entryKey = entry.getKey();
                Object entryValue = entry.getValue();

                Map locatorDefaults = defaults;
                if (locatorDefaults != null) {
                    String fetchedDefault = (String) locatorDefaults.get(entryKey);
                    if (fetchedDefault != null) {
                        defaultValue = fetchedDefault;
                    }
                }

                // A null stored value never equals the default string, so it ends the scan with
                // false; the first mismatch stops the loop. Example: defaults {k: "x"}, map {k:
                // "x", j: ""} gives true, since j's missing default is "".
                if (!defaultValue.equals(entryValue)) {
                    allDefaults = false;
                    break;
                }
            }
        }

        // formState.allDefaults is updated before any reporting, whether or not a reporter exists.
        bundleData.allDefaults = allDefaults;

        FormFieldReporter reporterArg = reporter;
        // Without a reporter the lambda returns null instead of Unit.
        if (reporterArg == null) {
            return null;
        }

        // The flag is reported as the text "true" or "false".
        Map reportData = MapsKt.mapOf(new Pair(reporterArg.fieldName, String.valueOf(allDefaults)));
        reporterArg.report(reportData);
        return Unit.INSTANCE;
    }
}
