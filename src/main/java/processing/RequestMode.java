/*
 * The three request modes; their declaration order sets the ordinals that SwitchMapHolder maps to
 * case numbers.
 */
package processing;

public enum RequestMode {
    RequestReuse,
    RequestNoReuse,
    NoRequest
}
