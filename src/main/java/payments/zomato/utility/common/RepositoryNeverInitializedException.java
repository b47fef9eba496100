package payments.zomato.utility.common;

/**
 * Thrown when a repository or model is asked for before it was created.
 */
public class RepositoryNeverInitializedException extends Exception {
    /**
     * A checked exception, so callers must catch or declare it; the message is always the same.
     */
    public RepositoryNeverInitializedException() {
        super("Repository was never initialized");
    }
}
