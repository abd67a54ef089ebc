/*
 * Declares an IOException subtype with no members of its own.
 */
package app.http2;

import java.io.IOException;

public final class ProtocolException extends IOException {
}
