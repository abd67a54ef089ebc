/*
 * At class load, builds one ComposeNodeApplier around the singleton ConsentContentLambda, using a
 * fixed key and a false flag.
 */
package consent.ui;

import composelambda.ComposeNodeApplier;

public abstract class ConsentContentHolder {
    public static final ComposeNodeApplier consentContent;

    static {
        ConsentContentLambda content = ConsentContentLambda.INSTANCE;
        ComposeNodeApplier applier = new ComposeNodeApplier(210548325, content, false);
        consentContent = applier;
    }
}
