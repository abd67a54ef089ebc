/*
 * Base for options labelled by the string resource id held in labelRes.
 */
package app.photo;

public abstract class StringResourceOption {
    public final int labelRes;

    public StringResourceOption(int labelRes) {
        this.labelRes = labelRes;
    }
}
