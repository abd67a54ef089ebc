/*
 * Value holder for one token string; equality, hash and text form all derive from that field
 * alone.
 */
package auth.token;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Objects.ToStringHelper;

import java.util.Arrays;

public final class AuthToken {
    public String token;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AuthToken)) {
            return false;
        }
        AuthToken authToken = (AuthToken) obj;
        // Null-safe: two instances whose tokens are both null compare equal.
        return Objects.equal(this.token, authToken.token);
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, so a null token gives 31 and equal tokens give equal hashes.
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("token", this.token);
        return helper.toString();
    }
}
