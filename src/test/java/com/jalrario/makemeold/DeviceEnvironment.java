package com.jalrario.makemeold;

import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The device's public directories lie in its external storage, as on a phone: Robolectric's own
 * would put "/Pictures/Make me old" at the root of this machine and apart from where the media
 * store writes.
 */
@Implements(Environment.class)
public class DeviceEnvironment extends ShadowEnvironment {
    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        return new File(Environment.getExternalStorageDirectory(), type);
    }
}
