// Stand-in for the host's execute thread: the application that the thread is working for.
package weblogic.management.runtime;

public interface ExecuteThread {
    String getApplicationName();

    String getApplicationVersion();
}
