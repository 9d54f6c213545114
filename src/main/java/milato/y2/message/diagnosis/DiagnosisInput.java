package milato.y2.message.diagnosis;

import java.util.Map;
import java.util.TreeMap;

import milato.y2.message.Y2InputType;

/**
 * Runs a diagnosis command (cat, ls, ping, ...) on the controller; the reply's "result" is the
 * Base64 text of its output.
 */
public class DiagnosisInput extends Y2InputType {

	private final String command;
	private final Map<String, Object> arguments;

	/**
	 * A command without arguments; an empty arguments object is sent.
	 */
	public DiagnosisInput(String command) {
		// A TreeMap, so arguments are sent in key order.
		this(command, new TreeMap<String, Object>());
	}

	public DiagnosisInput(String command, TreeMap<String, Object> arguments) {
		super("Diagnosis");
		this.command = command;
		this.arguments = arguments;
	}

	/**
	 * @return the arguments, to be filled by the caller
	 */
	public Map<String, Object> getArguemnts() {
		// Returns the live map; entries added after construction are sent.
		return arguments;
	}
}
