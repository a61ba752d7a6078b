/*
 * Holds the app-specific C2D_MESSAGE permission name as a string constant.
 */
package brasano.simmanager;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "brasano.simservicemanager.permission.C2D_MESSAGE";
    }
}
