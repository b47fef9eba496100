package com.zomato.commons.common;

/**
 * Thrown by a repository or view model's getInstance when it was asked for before being created.
 */
public class RepositoryNeverInitializedException extends Exception {
    /**
     * A checked exception, so callers must catch or declare it.
     */
    public RepositoryNeverInitializedException() {
        super("Repository was never initialized");
    }
}
