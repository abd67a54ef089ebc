/*
 * Builds, once at class initialization, a table from RequestMode ordinals to switch case numbers 1
 * to 3; any slot left unset stays 0.
 */
package processing;

public abstract class SwitchMapHolder {

    // ordinal-to-case lookup used by switches over RequestMode
    public static final int[] $SwitchMap$processing$RequestMode;

    static {
        int[] map = new int[RequestMode.values().length];
        // Each NoSuchFieldError catch lets initialization finish even if the RequestMode present
        // at run time lacks that constant, leaving its slot at 0 so no numbered case matches.
        try {
            map[RequestMode.RequestReuse.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[RequestMode.RequestNoReuse.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[RequestMode.NoRequest.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$processing$RequestMode = map;
    }
}
