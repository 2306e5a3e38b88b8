package fetch;

/**
 * Progress details of a task; FetchTask.getInfo() hands out none.
 */
public class FetchInfo {
}
