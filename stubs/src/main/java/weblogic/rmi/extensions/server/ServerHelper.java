// Stand-in for the host's RMI server helper: unexports an exported remote object; an object that
// was never exported is left as it is.
package weblogic.rmi.extensions.server;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class ServerHelper {
    public static boolean unexportObject(Remote obj, boolean force, boolean recursive) throws RemoteException {
        try {
            return UnicastRemoteObject.unexportObject(obj, force);
        } catch (NoSuchObjectException notExported) {
            return false;
        }
    }
}
