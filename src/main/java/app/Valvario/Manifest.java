/*
 * Holds the app's custom permission name for cloud-to-device messages.
 */
package app.Valvario;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "app.Valvario.permission.C2D_MESSAGE";
	}
}
