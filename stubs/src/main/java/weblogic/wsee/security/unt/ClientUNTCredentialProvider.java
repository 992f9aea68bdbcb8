// Stand-in for the host's user name token credentials of a web-service client.
package weblogic.wsee.security.unt;

public class ClientUNTCredentialProvider {
    private final byte[] username;
    private final byte[] password;

    public ClientUNTCredentialProvider(byte[] username, byte[] password) {
        this.username = username;
        this.password = password;
    }
}
