/*
 * Pairs a verification request with a three-way PAN flag: null when there is no result or no
 * status, true for NO_PAN or PAN, false for any other status.
 */
package pan;

import verification.PanStatus;
import verification.VerificationRequest;
import verification.VerificationResult;

public final class PanVerification {
    public final Boolean panMatch;
    public final VerificationRequest request;

    public PanVerification(VerificationRequest verificationRequest, VerificationResult verificationResult) {
        PanStatus panStatus;
        this.request = verificationRequest;
        Boolean match = null;
        if (verificationResult != null && (panStatus = verificationResult.panStatus) != null) {
            match = Boolean.valueOf(panStatus == PanStatus.NO_PAN || panStatus == PanStatus.PAN);
        }
        this.panMatch = match;
    }
}
