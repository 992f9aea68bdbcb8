package weblogic.sca.container.mbeans;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import weblogic.management.runtime.ExecuteThread;
import weblogic.sca.api.ScaComponentModel;
import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.binding.ws.WsScaBindingModel;
import weblogic.sca.binding.ws.model.WsScaPolicyReference;
import weblogic.sca.engine.util.WlsScaUtils;
import weblogic.sca.util.WeblogicScaLogger;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

/**
 * This class constructs new Mbeans and registers them with the Mbean server.
 * <p/>
 * For every config file present in a module there may be multiple service,
 * reference and binding MBeans. When the root MBean gets instantiated, it does
 * not immediately register itself; instead it waits for the service and
 * reference MBeans to register themselves first per each configuration file,
 * and then registers itself with the Mbean server.
 */

public class ScaMBeansUtil 
{
    private final Logger LOGGER = Logger.getLogger(getClass().getName());
    
    // Object names of all MBeans registered with the MBean server by this instance,
    // used to unregister them again.
    
    List<ObjectName> oNamesList; 
    ScaComponentToken[] tokens;
    MBeanServer mbeanServer;
    
    // Names of application and application-version
    String appName;
    String appVersion; 
    
    ////////////////////
    // Constant Strings
    ////////////////////
    private static final String OBJECTNAME_PREFIX = "weblogic.sca:Type=";
    private static final String OBJECTNAME_MIDDLE = ",Name=";
    private static final String OBJECTNAME_SUFFIX = ",Application=";
    private static final String OBJECTNAMEVER_SUFFIX = ",ApplicationVersion=";
       
    private static final String MBEANSERVER_JNDILOC = "java:comp/env/jmx/runtime"; 
    
    //Root MBeans
    private static final String ROOT_MBEAN = "Sca";
    
    //Service-Reference MBeans (and their parents)
    private static final String SVC_MBEAN = "Sca.ScaService,Sca=";
    private static final String REF_MBEAN = "Sca.ScaReference,Sca=";
    
    private static final String SVC_WS_BND_MBEAN = "Sca.ScaService.ScaWsBinding,Sca=";
    private static final String REF_WS_BND_MBEAN = "Sca.ScaReference.ScaWsBinding,Sca=";
    
    private static final String SVC_BND_MBEAN = "Sca.ScaService.ScaBinding,Sca=";
    private static final String REF_BND_MBEAN = "Sca.ScaReference.ScaBinding,Sca=";
    
    //Policy Reference MBeans (and their parents)
    //PolicyReferences are only registered within a ScaWsBinding
    private static final String SVC_BND_PR_MBEAN = "Sca.ScaService.ScaWsBinding.ScaWsPolicyReference,Sca=";
    private static final String REF_BND_PR_MBEAN = "Sca.ScaReference.ScaWsBinding.ScaWsPolicyReference,Sca=";
    
    //Parent MBeans
    private static final String SVC_PMBEAN = ",Sca.ScaService=";
    private static final String REF_PMBEAN = ",Sca.ScaReference="; 
    private static final String SVC_PRMBEAN = ",Sca.ScaService.ScaWsBinding=";
    private static final String REF_PRMBEAN = ",Sca.ScaReference.ScaWsBinding=";    
    
    //Constants used in obtaining methods as strings
    private static final String THROW = "throws ";
    
   /* CONSTRUCTOR:
    *
    * The MBeanServer reference is looked up in JNDI and the tokens of the
    * module's configuration files are stored.
    */
    public ScaMBeansUtil(ScaComponentToken[] tkns) {
        this.tokens = tkns;
        try {
            this.mbeanServer = (MBeanServer)new InitialContext().lookup(MBEANSERVER_JNDILOC);
        } catch (NamingException e) {
            e.printStackTrace();
        };
    }


    /* MAIN METHOD - registerMBeans():
     *
     * Constructs the tree of MBeans for the current module: service and
     * reference MBeans, their binding MBeans and, within Web Service bindings,
     * policy reference MBeans.
     *
     * Steps:
     *   1. Determines the application name and application version from the
     *       execute thread.
     *   2. Checks the MBean server for a root Sca MBean of this application.
     *       If none exists, a new Sca object is instantiated.
     *   3. For every token, the configuration file name is taken from the
     *       token and the services and references of its model are registered.
     *       If the root MBean already exists, the addConfigFile, addServices
     *       and addReferences operations are invoked on it; otherwise the
     *       new Sca object is updated directly.
     *   4. If the root MBean was newly created, it is registered last.
     */
    public void registerMBeans() {
        // getMyExecuteThread returns null when any lookup fails, having logged why; no MBeans are
        // registered then.
        ExecuteThread myEThread = getMyExecuteThread();
        if (null == myEThread) return;
        String appNameVersion = myEThread.getApplicationName(); // Derive the application name and applicaton version
        String appName;
        String appVersion;
        //Split off the version when the name has the form 'name#version'
        if (appNameVersion.indexOf("#") < 0) {

            // If application version is not in appName
            // getApplicationName in the thread gives the application name
            // getApplicationVersion in the thread gives the application version
            appName = appNameVersion;
            appVersion = myEThread.getApplicationVersion();

        } else {
            // We may need to parse the application name and
            // application version ourselves.
            // Format of appName is 'application-name#application-version'
            String appSt = appNameVersion;
            // Only the first '#' separates the parts; "app#1#2" gives name "app" and version
            // "1#2".
            appName = appSt.substring(0, appSt.indexOf("#"));
            appVersion = appSt.substring(appSt.indexOf("#") + 1);
        }


        // Stays null whenever a root MBean already exists; the else branch below uses it only when
        // scaMBeanExists is false.
        Sca scaMbean = null; // only created when no root mbean is registered yet

        // Check whether the Sca mbean exists for this app/appver set in the MBean server
        boolean scaMBeanExists = false;
        // The list is replaced on every call, so names from an earlier registerMBeans call on this
        // instance are no longer unregistered by unregisterMBeans.
        oNamesList = new ArrayList<ObjectName>();
        ObjectName scaObjName = getRootMBean(appName, appVersion);

        // If no root mbean exists for this application module, create a new one
        if (scaObjName == null) {
            scaMbean = new Sca();
        } else {
            scaMBeanExists = true; // set this to true since root MBean exists
        }

        for (ScaComponentToken token : tokens) {
            ScaComponentModel model = (ScaComponentModel)token;
	  		
            String configFileName = WlsScaUtils.getConfigFileNameFromToken(token);

            // An existing root MBean was registered elsewhere, so it can only be updated through
            // MBean server operations rather than by direct calls.
            if (scaMBeanExists) {
                // invoke operations on the existing root mbean
                addConfigFile(scaObjName, configFileName);

                // Iterate over services                
                for (weblogic.sca.api.ScaService service : model.getServices()) {
                    ObjectName so = registerMBean(service, appName, appVersion, configFileName);
                    // above method returns the object name of the service created.
                    // now we need to pass this objectname to the root mbean
                    // so that it stores it.
                    addService(scaObjName, configFileName, so);

                }
                // Iterate over references
                for (weblogic.sca.api.ScaReference reference : model.getReferences()) {
                    ObjectName so = registerMBean(reference, appName, appVersion, configFileName);
                    // above method returns the object name of the reference created.
                    // now we need to pass this objectname to the root mbean
                    // so that it stores it.
                    addReference(scaObjName, configFileName, so);
                }
            } else {               
                // The config file is added before its services and references so that they can be
                // stored under it.
                scaMbean.addConfigFile(configFileName);
                for (weblogic.sca.api.ScaService service : model.getServices()) {                	
                    // register this service
                    ObjectName so = registerMBean(service, appName, appVersion, configFileName);
                    // add this service to the Sca mbean
                    scaMbean.addServices(configFileName, so);
                }

                for (weblogic.sca.api.ScaReference reference : model.getReferences()) {

                    ObjectName ro = registerMBean(reference, appName, appVersion, configFileName);

                    // add this reference to the Sca mbean
                    scaMbean.addReferences(configFileName, ro);
                }
            }
        }

        // When a new MBean was created to accomodate the services and references,
        // we register it with the MBean server.
        // Create a new root MBean only if one does not exist for this app.
        if (!scaMBeanExists) {
        	// The application name is also used as the MBean name, giving e.g.
        	// Type=Sca,Name=Application1,Application=Application1.
        	ObjectName mname = createObjectName(ROOT_MBEAN, appName, appName, appVersion);
            registerRootMBean(scaMbean, mname);
        }
    }

    // Unregisters every MBean registered by this instance.

    public void unregisterMBeans() {
        // The kernel identity is obtained once and the MBean server calls run as that subject via
        // doAs.
        final AuthenticatedSubject kernelId = (AuthenticatedSubject)
        AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());
        
        // Create PrivilegedExceptionAction object as an anonymous inner class
        PrivilegedExceptionAction action = new PrivilegedExceptionAction<Object>()
        {
            public Object run() throws Exception
            {
                // Names are removed in registration order, so bindings and policy references go
                // before their service or reference, and the root goes last.
                for (ObjectName name : oNamesList) {
                    mbeanServer.unregisterMBean(name);
                }
                return null;
            }            
        };
             
        try {

            kernelId.doAs(kernelId, action);
        }
        catch (Exception ex){
            // The first failing unregister stops the loop; the names after it stay registered and
            // the failure is only logged at fine level.
            LOGGER.fine(WeblogicScaLogger.logInfoUnregisteringWebLogicSCAMBeansError(ex));
        }              
       
    }

   /*
     * addReference( rootMBean, configFileName, mbeanName )
     * -------------
     * Invokes the addReferences operation on the existing root MBean, adding
     * the object name of a reference MBean under the given configuration file.
     *
     * @param configFileName
     * The configuration file to which the reference belongs.
     *
     * @param mbeanName Object name of the reference MBean.
     *
     */
      
    private void addReference(final ObjectName rootMBean, final String configFileName, final ObjectName mbeanName) {
        final AuthenticatedSubject kernelId = (AuthenticatedSubject)
        AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());
          PrivilegedExceptionAction action = new PrivilegedExceptionAction<Object>()
          {
              public Object run() throws Exception
              {
            	  // The signature array must match the addReferences operation exactly, (String,
            	  // ObjectName), or the MBean server reports the operation as not found.
            	  mbeanServer.invoke(rootMBean,"addReferences", new Object[]{configFileName,mbeanName},
            			  new String[]{String.class.getName(),ObjectName.class.getName()});
                  return null;
              }
          };
          try {

              kernelId.doAs(kernelId, action);
          }
          catch (Exception ex){
              LOGGER.fine(WeblogicScaLogger.logInfoInvokingAddReferenceOperationError(ex));
          }
          
    }

    /**
     * addService( rootMBean, configFileName, mbeanName )
     * ----------
     * Invokes the addServices operation on the existing root MBean, adding
     * the object name of a service MBean under the given configuration file.
     *
     * @param configFileName
     * The configuration file to which the service belongs.
     *
     * @param mbeanName Object name of the service MBean.
     *
     */
    private void addService(final ObjectName rootMBean, final String configFileName, final ObjectName mbeanName) {
    	final AuthenticatedSubject kernelId = (AuthenticatedSubject)
        AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());
          PrivilegedExceptionAction action = new PrivilegedExceptionAction<Object>()
          {
              public Object run() throws Exception
              {

            	  mbeanServer.invoke(rootMBean,"addServices", new Object[]{configFileName,mbeanName},
            			  new String[]{String.class.getName(),ObjectName.class.getName()});
                  return null;
              
            }
          };
          try {

              kernelId.doAs(kernelId, action);
          }
          catch (Exception ex){
              LOGGER.fine(WeblogicScaLogger.logInfoInvokingAddServiceOperationError(ex));
          }
          
    }

    /**
     * addConfigFile( rootMBean, configFileName )
     * -------------
     * Invokes the addConfigFile operation on the existing root MBean.
     *
     * @param configFileName
     * The configuration file to add.
     *
     */
    private void addConfigFile(final  ObjectName rootMBean, final String configFileName) {
    	final AuthenticatedSubject kernelId = (AuthenticatedSubject)
        AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());
    	PrivilegedExceptionAction action = new PrivilegedExceptionAction<Object>()
        {
            public Object run() throws Exception
            {

            	 mbeanServer.invoke(rootMBean,"addConfigFile", new Object[]{configFileName},
            			  new String[]{String.class.getName()});
                return null;
            
          }
        };
        try {
            kernelId.doAs(kernelId, action);
        }
        catch (Exception ex){
            LOGGER.fine(WeblogicScaLogger.logInfoInvokingAddConfigFileOperationError(ex));
        }
        
    }

   // -----------------------------------------------------------------------
  /*
	 * Checks the MBean server for the root MBean of an application module.
	 * The query pattern has the form
	 * weblogic.sca:*,Type=Sca,Application=<application>[,ApplicationVersion=<version>]
	 * and the first match is returned, or null when none is registered.
	 * 
	 * Root MBeans themselves are named e.g.
	 * weblogic.sca:Type=Sca,Name=Application1,Application=Application1,ApplicationVersion=1.0 
	 * or, without versioning,
	 * weblogic.sca:Type=Sca,Name=Application1,Application=Application1
	 * 
	 */

    private ObjectName getRootMBean(String appN, String appV) {


        ObjectName oName = null;

        // CREATE THE OBJECTNAME FORMAT AS DISCUSSED ABOVE (depending
        // on whether there is an application version or not).
        StringBuffer nameBuffer = null;

        // The "*" makes this a property-list pattern: the Name key and any other keys may have any
        // value, so only Type, Application and, when given, ApplicationVersion must match.
        nameBuffer = new StringBuffer("weblogic.sca:*" + "," +
                                      "Type=" + ROOT_MBEAN);
        nameBuffer.append(OBJECTNAME_SUFFIX);
        nameBuffer.append(appN);

        // Without a version only Application is constrained, so a root MBean registered for any
        // version of the same application also matches.
        if (appV != null) {
            nameBuffer.append(OBJECTNAMEVER_SUFFIX);
            nameBuffer.append(appV);
        }

        try {
            oName = new ObjectName(nameBuffer.toString());
        } catch (MalformedObjectNameException e) {           
        	    // Do nothing as this is only a check to see if the root Sca mbean exists
        }
        
        // If the pattern above was malformed, oName is null and queryNames treats null as matching
        // every MBean, so the first registered name of any kind could be returned.
        Set list = mbeanServer.queryNames(oName, null); 
        if (list.size() == 0)
            return null;
        else
            return (ObjectName)list.iterator().next();
    }

   // -----------------------------------------------------------------
    /* SERVICE MBEAN:
     * ------------
     * The service MBean stores the method signatures of the service's java
     * interface. Each service mbean is the parent of a corresponding set of
     * Bindings; binding MBeans are registered first and their object names
     * are added to the service mbean before it is registered itself.
     */
    private ObjectName registerMBean(weblogic.sca.api.ScaService service, String appN, String appV, String configFileName) {
    	String[] method = getMethodsAsStrings(service.getJavaInterface());
    	// The config file name becomes part of the Type key, so services with the same name in
    	// different config files get distinct object names.
    	ObjectName on = createObjectName(SVC_MBEAN+configFileName, service.getName(), appN, appV);
        ScaService svc = new ScaService(service.getName(),method);
        for (weblogic.sca.api.ScaBinding bind : service.getBindings()) {
            ObjectName bname;
            
            // The binding element's node name is the binding type; only "binding.ws" is treated as
            // a Web Service binding, every other name as an sca binding.
            String bindingType = bind.getElement().getNodeName();
            // While creating individual object names for bindings, the '=' sign and the colon
            // and comma character (if present) in the binding location need to be replaced
            // since our object name was sesnsitive to special characters '=' ',' and ':'      
            String bindingLoc = bind.getElement().getAttribute("uri");
            // Only the Name key value is cleaned; the unmodified location is stored in the binding
            // MBean itself.
            String modifiedBindingLoc = formulateObjectNameAttr(bindingLoc);            
            
            if (bindingType.equals("binding.ws")){
            	String wsdlElement = ((WsScaBindingModel)bind.getModel()).getWebserviceDescriptionName();
                String port = ((WsScaBindingModel)bind.getModel()).getPort();
                String databinding = ((WsScaBindingModel)bind.getModel()).getDatabinding();
                String soapVersion= ((WsScaBindingModel)bind.getModel()).getSoapVersion();
                      
                List polRefs = ((WsScaBindingModel)bind.getModel()).getPolicyReferences();
                String moduleURI = ((WsScaBindingModel)bind.getModel()).getModuleURI(); 
                
                // create the ScaWsBinding mbean with the information and 
                // add this binding to the service mbean.                
                ScaWsBinding wsBind = new ScaWsBinding(bindingType,bindingLoc,wsdlElement,port,databinding,soapVersion,moduleURI);
                
                // Policy references are registered before their binding so their object names are
                // already held by wsBind when it is registered.
                if (polRefs.size() > 0){
                 // The parent chain puts the binding's cleaned location in the Type key, keeping
                 // policy references of different bindings apart.
                 instantiatePolicyReferenceMBean(polRefs, SVC_BND_PR_MBEAN+configFileName+SVC_PMBEAN+service.getName()+SVC_PRMBEAN+modifiedBindingLoc,appN,appV, wsBind);
                }
                
                bname = createObjectName(SVC_WS_BND_MBEAN+configFileName+SVC_PMBEAN+service.getName(), modifiedBindingLoc, appN, appV);
                registerBindingMBean(wsBind, bname);                
            }
            else{
                // if it is not Web Service, by default it is a sca binding
                ScaBinding b = new ScaBinding(bindingType,bindingLoc);
                bname = createObjectName(SVC_BND_MBEAN+configFileName+SVC_PMBEAN+service.getName(), modifiedBindingLoc, appN, appV);                
                registerBindingMBean(b, bname);
                
            }
            
         // add this binding to the service mbean.
         svc.addBinding(bname);
        }
                              
        try {
            // Registration failures are only logged; the name is still returned and handed to the
            // root MBean even though no MBean is registered under it.
            mbeanServer.registerMBean(svc, on);
            // Names are recorded only after a successful registration, so unregisterMBeans never
            // tries to remove an MBean that was not registered.
            oNamesList.add(on);
        } catch (NotCompliantMBeanException e) {
            LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
        } catch (MBeanRegistrationException e) {
            LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
        }
        catch (InstanceAlreadyExistsException e) {
        	 LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
        }
               
        return on;
    }
    /*
     * The operation is similar to that of a service and its binding, except that
     * Web Service bindings of references use the "location" attribute.
     */

    private ObjectName registerMBean(weblogic.sca.api.ScaReference reference, String appN,  String appV, String configFileName) {
    	String[] method = getMethodsAsStrings(reference.getJavaInterface());
    	ObjectName ot = createObjectName(REF_MBEAN+configFileName, reference.getName(), appN,appV);
        ScaReference ref = new ScaReference(reference.getName(),method);
        for (weblogic.sca.api.ScaBinding bind : reference.getBindings()) {
        	ObjectName bname;
            String bindingType = bind.getElement().getNodeName();
            if (bindingType.equals("binding.ws")){
            	// While creating individual object names for bindings, the '=' sign and the colon
                // and comma character (if present) in the binding location need to be replaced
                // since our object name was senstitive to special characters '=' ',' and ':'
                String bindingLoc =  bind.getElement().getAttribute("location");           
                String modifiedBindingLoc = formulateObjectNameAttr(bindingLoc);
                
                String wsdlElement = ((WsScaBindingModel)bind.getModel()).getWebserviceDescriptionName();
                String port =  ((WsScaBindingModel)bind.getModel()).getPort();
                String databinding =  ((WsScaBindingModel)bind.getModel()).getDatabinding();
                String soapVersion =  ((WsScaBindingModel)bind.getModel()).getSoapVersion();
                List polRefs =  ((WsScaBindingModel)bind.getModel()).getPolicyReferences();
                String moduleURI = ((WsScaBindingModel)bind.getModel()).getModuleURI();                
                
                // create the ScaWsBinding mbean with the information and
                // add this binding to the reference mbean.

                ScaWsBinding wsBind = new ScaWsBinding(bindingType,bindingLoc,wsdlElement,port,databinding,soapVersion,moduleURI);
                if (polRefs.size() > 0){
                    instantiatePolicyReferenceMBean(polRefs, REF_BND_PR_MBEAN+configFileName+REF_PMBEAN+reference.getName()+REF_PRMBEAN+modifiedBindingLoc,appN,appV, wsBind);
                   }
                
                   bname = createObjectName(REF_WS_BND_MBEAN+configFileName+REF_PMBEAN+reference.getName(), modifiedBindingLoc, appN, appV);
                   registerBindingMBean(wsBind, bname);

            }
            else {
            	// This is a sca binging
                String bindingLoc =  bind.getElement().getAttribute("uri");            
                String modifiedBindingLoc = formulateObjectNameAttr(bindingLoc);
                ScaBinding b = new ScaBinding(bindingType, bindingLoc);
                bname = createObjectName(REF_BND_MBEAN+configFileName+REF_PMBEAN+reference.getName(), modifiedBindingLoc, appN, appV);
                registerBindingMBean(b, bname);
                
            }
            
         // add this binding to the reference mbean.
            ref.addBinding(bname);
        	}
        try {
            mbeanServer.registerMBean(ref, ot);
            oNamesList.add(ot);
        } catch (NotCompliantMBeanException e) {
            LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
        } catch (MBeanRegistrationException e) {
            LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
        }
        catch (InstanceAlreadyExistsException e) {
       	 LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
       }
        return ot;
    }

    /**
     * instantiatePolicyReferenceMBean( polRefs, parentAttr, appN, appV, wbind )
     * -----------------------------------------------
     * For every policy reference of a Web Service binding:
     *   A) Get the URI and formulate a version without special characters,
     *      needed in constructing the object name
     *   B) Instantiate a policy reference MBean with the URI and direction attribute
     *   C) Create its object name below the given parent attributes and register it
     *   D) Add the object name to the policy references of the ScaWsBinding.
     */
    
    private void instantiatePolicyReferenceMBean(List<WsScaPolicyReference> polRefs, String parentAttr,String appN, String appV, ScaWsBinding wbind) {
    	for (WsScaPolicyReference pRef : polRefs) {
            // We need to format the policy reference uri so that it has no
            // characters like '=' ',' ':' in it since those can screw up the
            // object name.
            String polRef = pRef.getURI();
            String modifiedPolRef = formulateObjectNameAttr(polRef);
            // The direction comes from the policy reference's other attributes and is null if that
            // attribute is absent.
            String direction =  (String)pRef.getOtherAttributes().get(WsScaPolicyReference.DIRECTION_ATTRIBUTE_NAME);
            ScaWsPolicyReferenceMBean ref = new ScaWsPolicyReference(direction, polRef);
            // create an object name and add that as a reference.
            ObjectName prName = createObjectName(parentAttr, modifiedPolRef,appN,appV);
            registerPRMBean(ref, prName);
            // The name is added to the binding even if registration above failed.
            wbind.addPolicyReference(prName);
            }
    	
    }
    /* registerPRMBean( ref, on )
     * ------------------------------------------
     * Registers a policy reference MBean under the given object name and
     * remembers the name for unregistration.
     */

    private void registerPRMBean(ScaWsPolicyReferenceMBean ref, ObjectName on) {
    	try {
            mbeanServer.registerMBean(ref, on);
            oNamesList.add(on);
        } catch (NotCompliantMBeanException e) {
            LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
        } catch (MBeanRegistrationException e) {
            LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
        }
        catch (InstanceAlreadyExistsException e) {
       	 	LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
        }
    	
    }
    
    /* registerRootMBean( Sca, objectName)
     * -----------------------------------
     * @param Sca
     * This is the root MBean of the Mbean tree that gets constructed. 
     * It is instantiated directly in the main registerMBeans() method.
     * @param objectName
     * The name under which the root MBean is registered with the MBean server.
     */

    private void registerRootMBean(ScaMBean scaBean, ObjectName name) {
        try {
            // The root MBean is registered only after all its children, so the object names it
            // stores already refer to registered MBeans.
            mbeanServer.registerMBean(scaBean, name);
            oNamesList.add(name);
        } catch (NotCompliantMBeanException e) {
            LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
        } catch (MBeanRegistrationException e) {
            LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
        }catch (InstanceAlreadyExistsException e) {
            
        }
        
    }
    
   /* registerBindingMBean ( Binding, objectName)
     * ------------------------------------------
     * Registers a binding MBean under the given object name and
     * remembers the name for unregistration.
     */
    private void registerBindingMBean(ScaWsBindingMBean wsBind, ObjectName objectName){
    	try {
            mbeanServer.registerMBean(wsBind, objectName);
            oNamesList.add(objectName);
        } catch (NotCompliantMBeanException e) {
            LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
        } catch (MBeanRegistrationException e) {
            LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
        }catch (InstanceAlreadyExistsException e) {
        	LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
        }
    	
    }
    
    private void registerBindingMBean(ScaBindingMBean scaBind, ObjectName objectName) {
        try {
            mbeanServer.registerMBean(scaBind, objectName);
            oNamesList.add(objectName); // store it so that we can easily cleanup
        } catch (NotCompliantMBeanException e) {
            LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
        } catch (MBeanRegistrationException e) {
            LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
        }catch (InstanceAlreadyExistsException e) {
        	LOGGER.fine(WeblogicScaLogger.logInfoRegisteringWebLogicSCAMBeansError(e));
        }

    }
    
    /*
     * formulateObjectNameAttr(String toBeModified)
     * ------------------------------------------
     * Replaces characters that break the object name with '_':
     * 1) the comma character (,) separates the different attributes of the object name
     * 2) the equal to (=) character separates key and value
     * 3) the colon (:) character, e.g. in a URI
     * 4) single quotes
     */
    
    private String formulateObjectNameAttr(String toBeModified){
    	// Example: "a=b:c" becomes "a_b_c", and ":x" becomes "_x".
    	if (toBeModified.indexOf(",") >= 0)
        {
            toBeModified = toBeModified.replace(",", "_");
        }
        if (toBeModified.indexOf("=") >= 0)
        {
            toBeModified = toBeModified.replace("=", "_");
        }
        if (toBeModified.indexOf(":") >= 0) {
            toBeModified = toBeModified.replace(":", "_");
        }
        // Repeats the colon check above; after the first replacement no colon remains, so this
        // step never changes the value.
        if (toBeModified.indexOf(":") > 0) {
            toBeModified = toBeModified.replace(":", "_");
        }
        if (toBeModified.indexOf("'") >= 0) {
            toBeModified = toBeModified.replace("'", "_");
        }
        return toBeModified;
    }

    private String[] getMethodsAsStrings(Class cls)
       {
	       Method[] methodsArray = cls.getMethods();
           // Class.getMethods never returns null, so this branch is not reached; an interface with
           // no public methods gives an empty array.
           if ( null == methodsArray )
		   {
               return null;
		   }
	       else
		   {
		   String[] meth = new String[methodsArray.length];	    	  
		   for ( int i = 0; i < methodsArray.length; i++ )
		       {
		       meth[i] = getSignature(methodsArray[i]);
		       }
               return (meth);
	       }
       } 
	
    /**
    	* Get a signature of the method.
    	*/

   private String getSignature( final Method method )
       {
       final StringBuffer buf = new StringBuffer( );

       // toString and toGenericString give the same text only when the method uses no generic
       // types; only then is the simple Class-based form built, otherwise the generic Type form is
       // built in the else branch.
       if ( method.toString().equals( method.toGenericString() ) ) 
	   {
           final Class[] paramTypes = method.getParameterTypes( );

		// Return types are shortened by getPrimitiveType (e.g. "String" for java.lang.String),
		// while parameter types below use Class.getName, so a String parameter is written as
		// "java.lang.String".
		buf.append( getPrimitiveType(method.getReturnType()) );
	       buf.append( ' ' );
	       buf.append( method.getName( ) );
	       buf.append( '(' );
	       boolean first = true;
	       for ( Class pType : paramTypes )
		   {
		   if ( !first )
		       {
		       buf.append( ", " );
		       }
		   buf.append( pType.getName( ) );
		   first = false;
		   }
	    buf.append( ')' );
	    // A trailing space is always appended after ')', even when the method declares no
	    // exceptions, so signatures end in "() " in that case.
	    buf.append( ' ' );
	    Class[] declaredThrow = method.getExceptionTypes();
	    if (declaredThrow.length >0 ){
	    	
	        // THROW already ends in a space, so this adds a second one: "throws
	        // java.io.IOException".
	        buf.append( THROW );	        
	        buf.append( ' ' );	        
	    }
	    // The flag starts true so no separator is written before the first exception; after that
	    // every name is preceded by ", ".
	    boolean exceptionThrown = true;
	    for (Class throwables:declaredThrow){
              if ( !exceptionThrown )
                  {
                   buf.append( ", " );
                  }
            buf.append( throwables.getName() );
            exceptionThrown = false;            
	    }

		}
       else
		{
		Type[] paramTypes = method.getGenericParameterTypes();
		Type rt = method.getGenericReturnType();
		// Non-TypeVariable types are appended through StringBuffer.append(Object), which uses
		// their toString form, e.g. "java.util.List<java.lang.String>".
		buf.append( rt instanceof TypeVariable ? ((TypeVariable)rt).toString() : rt);
		buf.append( ' ' );
		buf.append( method.getName( ) );
		buf.append( '(' );
		boolean first = true;
		for ( Type pType : paramTypes )
		    {
		    if ( !first )
			{
			buf.append( ", " );
			}
		    buf.append( pType instanceof TypeVariable ? ((TypeVariable)pType).toString() : pType );
		    first = false;
		    }
		buf.append( ')' );
		buf.append( ' ' );
		Type[] declaredThrow = method.getGenericExceptionTypes();
		if (declaredThrow.length >0 ){

		    buf.append( THROW );
		    buf.append( ' ' );
		}
		boolean exceptionThrown = true;
		for (Type throwables:declaredThrow){
	          if ( !exceptionThrown )
	              {
	               buf.append( ", " );
	              }
	        buf.append( throwables instanceof TypeVariable ? ((TypeVariable)throwables).toString() : throwables );
	        exceptionThrown = false;

	        }

		}
       return( buf.toString( ) );
       }

    // return primitive type as String
    private String getPrimitiveType(Class clz){
    	// java.lang.String maps to "String"; otherwise the "class " or "interface " prefix is cut
    	// off, e.g. "class java.util.Date" gives "java.util.Date". Primitive types such as int
    	// print as "int" and are returned unchanged.
    	if (clz == String.class)
    		return "String";
    	if (clz.toString().startsWith("class"))
		{
			return clz.toString().substring("class".length()+1);
		}
		if (clz.toString().startsWith("interface"))
		{
			return clz.toString().substring("interface".length()+1);
		}
	    return clz.toString();
    }
    
    // -----------------------------------------------------------------------
    /* HELPER METHOD - createObjectName()
    * ----------------------------------
    * Constructs the object names for the different types of MBeans that are
    * created. The arguments are the type of mbean being constructed, its name,
    * the application name and the application version (may be null).
    * The resulting format is
    *	 weblogic.sca:Type=Sca,Name=Application1,Application=Application1,ApplicationVersion=1.0
    * or, without a version,
    *	 weblogic.sca:Type=Sca,Name=Application1,Application=Application1
    * Returns null if the name is malformed.
    */
// ------------------------------------------------------------------------
    private ObjectName createObjectName(String componentType, String name,
                                        String application,String appversion) {
        try {
            // A null version omits the ApplicationVersion key entirely, which must match the
            // pattern built in getRootMBean.
            if (appversion != null){
            return new ObjectName(OBJECTNAME_PREFIX + componentType +
                                  OBJECTNAME_MIDDLE + name + OBJECTNAME_SUFFIX +
                                  application+OBJECTNAMEVER_SUFFIX+appversion);
            }else{
            return new ObjectName(OBJECTNAME_PREFIX +componentType +
                                  OBJECTNAME_MIDDLE + name +
                                  OBJECTNAME_SUFFIX + application);           
            }
        } catch (MalformedObjectNameException e) {
            LOGGER.fine(WeblogicScaLogger.logInfoCreatingWebLogicSCAMBeansError(e));

        }
        // Callers pass the result on unchecked, so a null here reaches registerMBean and the root
        // MBean's lists.
        return null;
    }

    // -------------------------------------------------------------------------
    /* HELPER METHOD - getMyExecuteThread
    * ----------------------------------
    * Obtains the execute thread of the current thread from the thread pool
    * runtime MBean; it gives us the application module name and version.
    * Returns null if it cannot be obtained.
    */
    // -------------------------------------------------------------------------
    
    private ExecuteThread getMyExecuteThread() {
            try {
                // Repeats the constructor's lookup and overwrites mbeanServer, so a lookup that
                // failed in the constructor is retried here.
                mbeanServer = (MBeanServer)new InitialContext().lookup(MBEANSERVER_JNDILOC);
                ObjectName runtimeService = new ObjectName("com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean");                
                ObjectName serverRuntime = (ObjectName)mbeanServer.getAttribute(runtimeService,"ServerRuntime");                
                ObjectName poolRuntime = (ObjectName)mbeanServer.getAttribute(serverRuntime,"ThreadPoolRuntime");                               
                // The execute thread is found by the current thread's name, so this must run on
                // the pool thread that is deploying the application.
                ExecuteThread poolExecuteThread = (ExecuteThread) mbeanServer.invoke(poolRuntime,"getExecuteThread",new Object[]{Thread.currentThread().getName()}, new String[]{String.class.getName()});                
                return poolExecuteThread;
            } catch (NamingException e) {
                    LOGGER.fine(WeblogicScaLogger.logInfoObtainingExecuteThreadForError(e));
            } catch (MalformedObjectNameException e) {
                LOGGER.fine(WeblogicScaLogger.logInfoObtainingExecuteThreadForError(e));
            } catch (AttributeNotFoundException e) {
                LOGGER.fine(WeblogicScaLogger.logInfoObtainingExecuteThreadForError(e));
            } catch (InstanceNotFoundException e) {
                LOGGER.fine(WeblogicScaLogger.logInfoObtainingExecuteThreadForError(e));
            } catch (MBeanException e) {
                LOGGER.fine(WeblogicScaLogger.logInfoObtainingExecuteThreadForError(e));
            } catch (ReflectionException e) {
               LOGGER.fine(WeblogicScaLogger.logInfoObtainingExecuteThreadForError(e));
            }
            
            return null;
    }
    
}
