// Stand-in for the host's runtime MBeans that ScaMBeansUtil reads: the runtime service, the server
// runtime and its thread pool runtime, one object registered under the three names.
package standin.host;

import javax.management.ObjectName;

import weblogic.management.runtime.ExecuteThread;

public interface HostRuntimeMBean {
    ObjectName getServerRuntime();

    ObjectName getThreadPoolRuntime();

    ExecuteThread getExecuteThread(String threadName);
}
