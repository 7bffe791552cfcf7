package camerasource;

/**
 * A source of camera frames (FieldHolder holds one).
 */
public interface CameraSource {
}
