// Stand-in for the host's access to the application being deployed: the stand-in host sets the
// current application before it starts the web application.
package weblogic.application;

public class ApplicationAccess {
    private static final ApplicationAccess INSTANCE = new ApplicationAccess();
    private volatile ApplicationContext current;

    public static ApplicationAccess getApplicationAccess() {
        return INSTANCE;
    }

    public ApplicationContext getCurrentApplicationContext() {
        return current;
    }

    public void setCurrentApplicationContext(ApplicationContext current) {
        this.current = current;
    }
}
