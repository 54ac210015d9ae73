// Stand-in for Play services' availability checker.
package availability;

public final class ApiAvailability {
    public static final ApiAvailability INSTANCE = new ApiAvailability();
}
