/*
 * Static check of the two main location providers, through a LocationManager the caller supplies;
 * it must not be null.
 */
package location;

import android.location.LocationManager;

/** Location service state. */
public class LocationUtils {

    /** True when GPS or network location is switched on. */
    public static boolean isLocationEnabled(LocationManager manager) {
        // Either provider is enough: GPS off with network on still gives true.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
