// Stand-in for Firebase's LibraryVersion, beside the messaging stand-in; AutoValue_LibraryVersion is its value class.
package com.google.firebase.platforminfo;

/** A library's name and version. */
public abstract class LibraryVersion {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
