/*
 * Helpers that check values for null and read state from a component token, which they cast to
 * WlsScaApplication; any other token type causes a ClassCastException.
 */
package weblogic.sca.engine.util;

import java.util.StringTokenizer;

import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaException;
import weblogic.sca.engine.WlsScaApplication;

public class WlsScaUtils {
  public static void assertNotNull(Object obj, String msg) throws ScaException {
    if (null == obj)
      throw new ScaException(msg);
    }
    
  public static boolean isDeployed(ScaComponentToken token) {
    return ((WlsScaApplication)token).isDeployed();
  }  

  public static String getConfigFileNameFromToken(ScaComponentToken token) {
    StringBuffer sb = new StringBuffer();
    WlsScaApplication wlsModel = (WlsScaApplication)token;
    String fullFile = wlsModel.getConfigFile().getFile();

    // archive segments ("...!") and war segments prefix the file name
    StringTokenizer st = new StringTokenizer(fullFile, "/");
    // Example: /a/app.ear!/web.war/conf.xml gives tokens a, app.ear!, web.war and conf.xml; only
    // app.ear! and web.war add prefixes, so the result is app.ear-web.war_conf.xml.
    while (st.hasMoreElements()) {
      String path = st.nextToken();
      if (path.endsWith("!")) {
        sb.append(path.substring(0, path.indexOf("!")) + "-");
      } else if (path.toLowerCase().endsWith(".war")) {
        sb.append(path + "_");
      }
    }

    sb.append(fullFile.substring(fullFile.lastIndexOf("/")+1));
    return sb.toString();
  }
}
