/*
 * Names the two option input styles a form question can use, radio and checkboxes.
 */
package app.form;

public enum FormInputType {
    RADIO,
    CHECKBOXES;

}
