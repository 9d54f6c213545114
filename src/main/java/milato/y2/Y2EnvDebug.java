/*
 * Four mutable static strings, each starting empty, shared across the whole process.
 */
package milato.y2;

/**
 * 调试环境变量
 * 
 */
public final class Y2EnvDebug {
	
	public static String REQUEST="";
	public static String RESPONSE="";
	public static String PROGRAM="";
	public static String PLAYLIST="";
	

	private Y2EnvDebug() {
	}
}
