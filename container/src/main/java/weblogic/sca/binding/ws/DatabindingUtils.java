/*
 * Converts between weblogic.wsee Message objects, SAAJ SOAPMessages and XML Sources, and maps SOAP
 * version strings to SAAJ protocols, binding ids, enveloping styles and content types. Message
 * conversions go through in-memory byte buffers: a message is written out in full, then re-read by
 * a SAAJ MessageFactory or by the runtime's message factory. WSDL generation runs the databinding
 * tool, picks the concrete Definition out of its results, and turns failure notes into a
 * ScaException. The serializing helpers then write that Definition through the javax.wsdl writer.
 * Helpers that choose between SOAP 1.1 and 1.2 pick 1.2 only for the exact string "1.2".
 */
package weblogic.sca.binding.ws;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import weblogic.sca.api.ScaException;
import weblogic.sca.binding.ws.container.ContainerUtils;
import weblogic.sca.util.WeblogicScaLogger;
import weblogic.wsee.databinding.GenerationNote;
import weblogic.wsee.databinding.GenerationStatus;
import weblogic.wsee.databinding.JavaToWsdlInfo;
import weblogic.wsee.databinding.WsFactory;
import weblogic.wsee.databinding.WsRuntime;
import weblogic.wsee.databinding.WsTool;
import weblogic.wsee.databinding.mapping.MessageEnvelopingStyle;
import weblogic.wsee.databinding.spi.ServiceEndpointContract;
import weblogic.wsee.message.Message;

public class DatabindingUtils {
	/**
	 * Receives the non-fatal notes from WSDL generation as warnings.
	 */
	private static final Logger LOGGER   = Logger.getLogger(DatabindingUtils.class.getName()) ; 

	/**
	 * A StreamSource that can be read more than once, for consumers that open the WSDL again after
	 * the first read.
	 */
	private static class  ReusableStreamSource extends StreamSource {
		byte[] wsdlBytes = null;
		public ReusableStreamSource (byte[] b) {
			super (new ByteArrayInputStream (b));
			wsdlBytes =b;
		}
		/**
		 * Each call returns a fresh stream positioned at byte 0 over the same array, so every
		 * reader sees the whole document rather than a partly drained stream.
		 */
		public InputStream getInputStream() {
			return new ByteArrayInputStream (wsdlBytes);
		}
	}


	public static Source getSourceFromInputStream ( final InputStream instream, final String systemId ) { 
		return new StreamSource (instream,systemId) ; 
	}

	/**
	 * 
	 * @param msg Message to covert into StreamSource 
	 * @return
	 * @throws XMLStreamException
	 */
	public static Source getSourceFromMessage ( final Message msg ) throws XMLStreamException {
		ByteArrayInputStream s = DatabindingUtils.getInputStreamFromMessage(msg);
		return new StreamSource (s) ;
	}

	/**
	 * 
	 * @param msg Message
	 * @return
	 * @throws XMLStreamException
	 */
	public static ByteArrayInputStream getInputStreamFromMessage ( final Message msg ) throws XMLStreamException {
		// The whole message is buffered in memory before any of it is returned, so memory use
		// grows with message size.
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		msg.writeTo(b);
		return new ByteArrayInputStream ( b.toByteArray() ) ;
	}

	public static MimeHeaders getMimeHeadersForVersion(String soapVersion) {		
		MimeHeaders mimeHeaders = new MimeHeaders();
		// Only "1.2" selects the SOAP 1.2 media type; "1.1", null or any other value gets
		// text/xml.
		if ( "1.2".equals(soapVersion))
			mimeHeaders.addHeader("Content-Type", "application/soap+xml");
		else
			mimeHeaders.addHeader("Content-Type", "text/xml");
		return mimeHeaders;
	}

	public static Source getSourceFromSOAPMessage(final SOAPMessage msg) throws SOAPException, IOException { 
		// Wraps only the envelope element, so attachments are not carried by this Source;
		// getMessageFromSOAPMessage collects them separately.
		return new DOMSource (msg.getSOAPPart().getDocumentElement()) ; 
	}

	public static Message getMessageFromSOAPMessage(WsRuntime wsRuntime, final SOAPMessage msg) throws SOAPException, IOException {
		Source msgSource = DatabindingUtils.getSourceFromSOAPMessage(msg);
		Iterator attachIterator  = msg.getAttachments() ;
		Map attachments = new HashMap() ; 
		if ( attachIterator != null ) {
			while (attachIterator.hasNext()) {
				AttachmentPart attachment = (AttachmentPart) attachIterator.next();
				// Attachments are keyed by content id, so two attachments with the same id leave
				// only the later one in the map.
				attachments.put(attachment.getContentId(),attachment.getDataHandler()) ; 
			}
		}
		return wsRuntime.getMessageFactory().createMessage ( msgSource,(String)null,attachments);
	}

	public static SOAPMessage getSOAPMessageFromMessage(
			WsRuntime wsRuntime, final Message msg, String version)
	throws SOAPException, IOException, XMLStreamException {
		// Serializes the message so that SAAJ can parse it again together with the copied headers.
		ByteArrayOutputStream bas = new ByteArrayOutputStream(); 
		msg.writeTo(bas);		
		ByteArrayInputStream bis = new ByteArrayInputStream(bas.toByteArray());

		MimeHeaders mimeHeaders = new MimeHeaders();
		Map map = msg.transportHeaders();
		// Each transport header name maps to a List of String values, and each value is added as
		// its own MIME header under that name.
		for ( Iterator i = map.keySet().iterator(); i.hasNext() ; ) {
			String name = (String)i.next() ; 
			List h =(List)map.get(name);
			for ( Iterator j = h.iterator(); j.hasNext() ; ) {
				mimeHeaders.addHeader(name,(String)j.next());				
			}
		}
		return DatabindingUtils.getSOAPMessageFromInputStream(
				mimeHeaders,
				bis,version);
	}

	public static SOAPMessage getSOAPMessageFromInputStream(
			MimeHeaders mimeHeaders, 
			InputStream is, 
			String version) throws IOException, SOAPException {
		MessageFactory factory = null ; 
		try { 
			// Any failure to get the container factory, including Errors, falls back to SAAJ's
			// default MessageFactory, which produces SOAP 1.1 messages.
			factory  = ContainerUtils.getSOAPMessageFactory(getSAAJSoapVersion(version));
		} catch ( Throwable t ) { 
			factory = MessageFactory.newInstance();
		}  
		return factory.createMessage(mimeHeaders,is);
	}

	public static SOAPMessage getSOAPMessageFromSOAPFault(
			MimeHeaders mimeHeaders, 
			SOAPFault soapFault, 
			String version) throws IOException, SOAPException {
		// Unlike getSOAPMessageFromInputStream there is no fallback here, so a failure from the
		// container factory reaches the caller.
		MessageFactory factory = ContainerUtils.getSOAPMessageFactory(getSAAJSoapVersion(version)); 
		SOAPMessage message = factory.createMessage();
		SOAPPart part = message.getSOAPPart();
		SOAPEnvelope envelope = part.getEnvelope();
		SOAPBody body = envelope.getBody();
		// The fault becomes a child of an otherwise empty body in a newly created message.
		body.addChildElement(soapFault);
		return message ;
	}

	public static SOAPFactory getSOAPFactory(String version) throws SOAPException { 
		return ContainerUtils.getSOAPFactory(version);
	}

	public static String getSAAJSoapVersion(String version) {
		// A null version gives the dynamic protocol, so the SOAP version is decided from each
		// message; "1.2" gives SOAP 1.2, and "1.1" or any other string gives SOAP 1.1.
		if ( version == null) {
			return SOAPConstants.DYNAMIC_SOAP_PROTOCOL;
		}
		else if (  "1.2".equals(version) ) {
			return SOAPConstants.SOAP_1_2_PROTOCOL;
		}
		else {
			return SOAPConstants.SOAP_1_1_PROTOCOL;
		}
	}

	public static String convertSOAPVersionToBindingId (String soapVersion) {
		// Everything except "1.2", including null, maps to the SOAP 1.1 HTTP binding id.
		if ("1.1".equals(soapVersion)){
			return "http://schemas.xmlsoap.org/wsdl/soap/http";
		}
		else if ("1.2".equals(soapVersion)) {
			return "http://www.w3.org/2003/05/soap/bindings/HTTP/";
		}
		else {
			return "http://schemas.xmlsoap.org/wsdl/soap/http";
		}
	}
	
	public static Definition getConcreteWsdl(GenerationStatus generationStatus) {
		// Results are checked in order and the first usable Definition wins: a Definition
		// directly, the first element of a Definition array if it is not null, or a contract's
		// binding WSDL if present. Returns null when none of these is found.
		for (Object object : generationStatus.getResult()) {
			if (object instanceof Definition) {
				return (Definition)object;
			} else if (object instanceof Definition[]) {
				Definition def = ((Definition[])object)[0];
				if (def != null) {
					return def;
				}
			} else if ( object instanceof ServiceEndpointContract ) {
				Definition bindingWsdl = ((ServiceEndpointContract)object).getBindingWSDL();
				if ( bindingWsdl != null ) { 
					return bindingWsdl ; 
				}
			}
		}

		return null;
	}



	public static Source getDomSourceFromInputStream(InputStream inputStream) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed so that WSDL and schema elements keep their namespace
		// URIs.
		documentBuilderFactory.setNamespaceAware(true);
		// keep external entities and DTDs from being resolved
		try {
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException pce) {
			// parser does not support these features
		}
		// XInclude processing and entity expansion are also switched off, so included or entity
		// content is not pulled into the tree.
		documentBuilderFactory.setXIncludeAware(false);
		documentBuilderFactory.setExpandEntityReferences(false);
		DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
		Document document = documentBuilder.parse(inputStream);

		// Wraps the root element rather than the Document node.
		return new DOMSource(document.getDocumentElement());
	}

	public static  Definition generateWsdl(WsScaBindingModel bindingModel, String scaComponentName, Class implementationClass, JavaToWsdlInfo javaToWsdlInfo) throws ScaException {
		WsTool wsTool  = WsFactory.newInstance().createTool();
		GenerationStatus generationStatus = null;

		// When the binding name is null or blank, a placeholder WSDL file name is set on the
		// caller's javaToWsdlInfo before generation.
		if ( bindingModel.getName() == null || bindingModel.getName().trim().length() == 0 )  { 
			javaToWsdlInfo.setWsdlFileName("DummyWsdlFileName");
		}
		generationStatus = wsTool.generateWsdl(javaToWsdlInfo);
		// The Definition is taken before the status is checked, but a failed run throws below and
		// never returns it.
		Definition wsdlDefinition = DatabindingUtils.getConcreteWsdl(generationStatus);

		if (generationStatus.getStatus() == GenerationStatus.Status.Failed) {
			StringBuffer buff = new StringBuffer();
			Throwable t  = null ; 
			// On failure every note message is joined, each on a new line, and the throwable of
			// the last note that has one becomes the exception's cause.
			for (GenerationNote note : (List<GenerationNote>) (List) generationStatus.getNotes()) {
				if ( note.getThrowable() != null ) { 
					t = note.getThrowable () ; 
				}
				if ( note.getMessage() != null ) { 
					buff.append("\n"+note.getMessage());
				}
			}
			String str = WeblogicScaLogger.logErrorWSDLGenerationFailedLoggable(scaComponentName, buff.toString() ).getMessageText();	
			throw new ScaException (str,t);
		} else if (generationStatus.getNotes() != null) { 
			for (GenerationNote note : (List<GenerationNote>) (List) generationStatus.getNotes()) {
				LOGGER.warning ( note.getMessage() ) ; 
			}
		}

		return wsdlDefinition ; 
	}

	public static void writeWSDL( Definition wsdl, OutputStream outputStream) throws IOException, WSDLException {
		// Uses the default javax.wsdl factory, not the one configured in WsdlHelper.
		WSDLFactory wsdlFactory = WSDLFactory.newInstance();
		javax.wsdl.xml.WSDLWriter wsdlWriter = wsdlFactory.newWSDLWriter();
		wsdlWriter.writeWSDL(wsdl, outputStream);		
	}

	public static InputStream generateWsdlToStream (WsScaBindingModel bindingModel, String scaComponentName, Class implementationClass, JavaToWsdlInfo javaToWsdlInfo) throws ScaException {
		// The Definition is fully serialized into memory before the stream is returned.
		Definition d = DatabindingUtils.generateWsdl (bindingModel, scaComponentName, implementationClass, javaToWsdlInfo);
		return getWsdlAsInputStream(d);
	}

	private static byte[] getWsdlBytes(Definition d) throws ScaException {
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			DatabindingUtils.writeWSDL(d, outputStream);
			return outputStream.toByteArray();
		}  catch (Exception e) {
			String str = WeblogicScaLogger.logErrorCouldNotSerializeWSDLLoggable(e.getMessage()).getMessageText();	
			throw new ScaException(str,e);
		}
	}


	public static ByteArrayInputStream getWsdlAsInputStream(Definition d) throws ScaException {
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			DatabindingUtils.writeWSDL(d, outputStream);
			return new ByteArrayInputStream(outputStream.toByteArray()); 
		} catch (Exception e) {
			String str = WeblogicScaLogger.logErrorCouldNotSerializeWSDLLoggable(e.getMessage()).getMessageText();	
			throw new ScaException(str,e);
		}
	}




	public static  MessageEnvelopingStyle getMessageEnvStyleForSoapVersion(String version) {
		// Only "1.2" gives SOAP12; null or any other value gives SOAP11.
		if ( "1.2".equals(version)) {
			return MessageEnvelopingStyle.SOAP12;
		}
		else {
			return MessageEnvelopingStyle.SOAP11;
		}
	}

	public static  String getProtocolStringForMessageEnvStyle(MessageEnvelopingStyle resolvedWsdlEnvStyle) {
		// The constant is the receiver of equals, so a null style is safe and yields SOAP 1.1.
		if ( MessageEnvelopingStyle.SOAP12.equals(resolvedWsdlEnvStyle)) {
			return SOAPConstants.SOAP_1_2_PROTOCOL;
		} 
		else { 
			return SOAPConstants.SOAP_1_1_PROTOCOL;
		}
	}



	/**
	 * Get a reusable StreamSource for the serialized WSDL definition.
	 * @param d
	 * @return
	 * @throws ScaException
	 */
	public static StreamSource getWsdlAsStreamSource(Definition d) throws ScaException {
		// The WSDL is serialized once, and the source replays these bytes on each read.
		byte[] bytes = getWsdlBytes(d);
		return new ReusableStreamSource(bytes);
	}

}
