/*
 * Immutable pair of library name and version, with value equality, a combined hash and a readable
 * string form.
 */
package app.notifications;

import app.ui.compose.ComposeHelpers;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only the version is checked here; a null version fails at construction with this
        // message.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            return libraryName.equals(other.libraryName) && version.equals(other.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both hashes are mixed with the multiplier 1000003, so swapping the name and the version
        // usually changes the result.
        return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        // Produces LibraryVersion{libraryName=x, version=y}, with the helper appending the version
        // and the closing brace.
        return ComposeHelpers.concat(new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
    }
}
