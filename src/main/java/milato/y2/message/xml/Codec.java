package milato.y2.message.xml;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Turns the XML types of this package into the UTF-8 bytes uploaded to the controller.
 */
public final class Codec {

	/**
	 * One context per root class: building a context is slow, while using it is thread-safe.
	 */
	private static final Map<Class<?>, JAXBContext> CONTEXTS = new ConcurrentHashMap<>();

	/**
	 * Only static use; no instances.
	 */
	private Codec() {
	}

	/**
	 * Marshals an annotated root object, such as a ListType or a ProgramType, as formatted UTF-8
	 * XML.
	 */
	public static byte[] encode(Object root) throws JAXBException {
		// Keyed by runtime class, so a subclass of a root type gets its own context. A null root
		// throws NullPointerException here.
		JAXBContext context = CONTEXTS.get(root.getClass());
		if (context == null) {
			context = JAXBContext.newInstance(root.getClass());
			CONTEXTS.put(root.getClass(), context);
		}

		// A marshaller is not thread-safe, so every call gets its own.
		Marshaller marshaller = context.createMarshaller();
		// Matches the UTF-8 bytes this class promises; the XML declaration names this encoding
		// too.
		marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		marshaller.marshal(root, out);
		// The whole document is held in memory; each call returns a new array.
		return out.toByteArray();
	}
}
