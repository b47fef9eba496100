/*
 * Keeps one process-wide HostEnvironment. setEnvironment stores only the first non-null value it
 * receives and ignores every later call, and getEnvironment returns null until such a value is
 * set.
 */
package com.zomato.restaurantkit.newRestaurant.environment;

public class HostEnvironmentHolder {
    private static HostEnvironment environment;

    public static void setEnvironment(HostEnvironment environment) {
        if (HostEnvironmentHolder.environment == null) {
            HostEnvironmentHolder.environment = environment;

        }
    }

    public static HostEnvironment getEnvironment() {
        return environment;
    }
}
