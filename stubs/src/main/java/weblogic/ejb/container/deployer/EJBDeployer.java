// Stand-in for the host's EJB deployer: only the EJB compiler cache folder, the setting
// weblogic.ejb.compilerCacheDir (default: sca-ejbcache under java.io.tmpdir).
package weblogic.ejb.container.deployer;

import java.io.File;

public class EJBDeployer {
    public static String getEjbCompilerCacheDir() {
        return System.getProperty("weblogic.ejb.compilerCacheDir",
                new File(System.getProperty("java.io.tmpdir"), "sca-ejbcache").getPath());
    }
}
