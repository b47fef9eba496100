package com.zomato.commons.helpers;

/**
 * Told when the soft keyboard shows ({@link #attach()}) and hides ({@link #detach()}).
 */
public interface KeyboardVisibilityListener extends Attachable {
}
