package auth.token;

import com.google.android.gms.common.internal.F_2;
import com.google.android.gms.common.internal.r_2;

import java.util.Arrays;

public final class AuthToken {
    public String token;

    @Override
    public final boolean equals(Object obj) {
        // instanceof also rejects null.
        if (!(obj instanceof AuthToken)) {
            return false;
        }
        AuthToken authToken = (AuthToken) obj;
        return F_2.j(this.token, authToken.token);
    }

    @Override
    public final int hashCode() {
        // Only the token is hashed, matching equals. A null token hashes to 31.
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        r_2 helper = new r_2(this);
        helper.a(this.token, "token");
        return helper.toString();
    }
}
