package fetch;

/**
 * Cache setting a task carries; nothing reads it.
 */
public class FetchCache {
}
