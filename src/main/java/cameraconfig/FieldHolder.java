/*
 * Wraps a CameraSource, passed at construction, in a final field.
 */
package cameraconfig;

import camerasource.CameraSource;

public final class FieldHolder {
    private final CameraSource source;

    public FieldHolder(CameraSource source) {
        this.source = source;
    }

}
