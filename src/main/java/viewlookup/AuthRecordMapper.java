package viewlookup;

/**
 * The bindings' view lookups under this package's name; see {@link views.AuthRecordMapper}.
 */
public class AuthRecordMapper extends views.AuthRecordMapper {
}
