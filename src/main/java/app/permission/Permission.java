package app.permission;

/**
 * 权限封装对象
 */
public class Permission {

    /**
     * 权限
     */
    public final String name;

    /**
     * 状态
     * The value true if the permission has been granted, false otherwise.
     */
    public final boolean granted;

    /**
     * 状态
     * Indicate if the user has been asked for this permission.
     */
    public final boolean shouldShowRationale;

    /**
     * Create a new {@code Permission} instance.
     *
     * @param name               the name of the permission.
     * @param granted            whether the user permits the permission or not.
     * @param shouldShowRationale whether it should show an explaination to the user.
     */
    Permission(String name, boolean granted, boolean shouldShowRationale) {
        // The constructor is package-private, so instances come only from app.permission, mainly
        // PermissionFragment.
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }


    /**
     * All three fields take part. name must be non-null, or this and hashCode throw.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Permission that = (Permission) o;

        if (granted != that.granted) {
            return false;
        }

        if (shouldShowRationale != that.shouldShowRationale) {
            return false;
        }

        return name.equals(that.name);

    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal instances hash alike. 31 spreads the two
        // flags apart.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRationale ? 1 : 0);
        return result;
    }

    /**
     * The label for shouldShowRationale is spelled out in full, which differs from the field name.
     */
    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRationale +
                '}';
    }
}
