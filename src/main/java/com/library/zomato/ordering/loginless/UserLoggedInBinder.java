/*
 * Turns an object's annotated methods into login callbacks by reflection. registerListener scans
 * only the methods the object's own class declares. It wraps each annotated method in a callback
 * object that remembers the listener and the annotation's action, then adds it to the shared
 * static registry. unregisterListener later drops every wrapper whose listener is that same
 * object.
 */
package com.library.zomato.ordering.loginless;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class UserLoggedInBinder {

    // Registers every method annotated with OnUserLoggedIn as a login callback
    public static void registerListener(Object object) {

        final Method[] methods = object.getClass().getDeclaredMethods();
        if (methods == null) {
            return; //Do nothing
        }

        for (Method m : methods) {
            final OnUserLoggedIn annotation = m.getAnnotation(OnUserLoggedIn.class);
            if (annotation != null) {
                // Any private method is rejected, whatever its other modifiers.
                if (Modifier.isPrivate(m.getModifiers())) {
                    throw new RuntimeException("Please make " + m.getName() + "public");
                }
                // Lets invoke reach non-public methods, such as protected or package-private ones
                // in another package.
                m.setAccessible(true);
                UserLoggedInAction action = annotation.action();
                UserLoggedInCallBackRegistry.addCallBackObject(new UserLoggedInCallBackObject(object) {
                    @Override
                    public void userHasLoggedIn() {
                        try {
                            // Called with no arguments; failures are printed and not rethrown.
                            m.invoke(object);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public UserLoggedInAction getUserLoggedInAction() {
                        return action;
                    }
                });
            }
        }
    }

    public static void unregisterListener(Object listener) {
        UserLoggedInCallBackRegistry.removeListener(listener);
    }
}
