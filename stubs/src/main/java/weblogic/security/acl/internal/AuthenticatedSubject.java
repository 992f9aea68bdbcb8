// Stand-in for the host's authenticated subject: doAs runs the action.
package weblogic.security.acl.internal;

import java.security.PrivilegedExceptionAction;

public class AuthenticatedSubject {
    public Object doAs(AuthenticatedSubject subject, PrivilegedExceptionAction action) throws Exception {
        return action.run();
    }
}
