/*
 * Holds an empty static start hook that does nothing when called.
 */
package com.application.zomato.app;

public class AppStarter {
    public static void start(){
    }
}
