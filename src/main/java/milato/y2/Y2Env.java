/*
 * Holds process-wide switches and sets up the HTTP driver and logging. Every initial overload ends
 * by logging version information. The log4j variants first load and watch that configuration file,
 * and the no-argument path detects Android from the Java vendor property.
 */
package milato.y2;

import java.io.InputStream;
import java.util.Properties;

import milato.y2.http.Y2HttpClient;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * 通信环境变量
 * 
 */
public final class Y2Env {

	public static final String VER_INFO = "0.2.190614A";

	public static boolean SIMULATION = false;

	/**
	 * 是否打印交互的JSON
	 */
	public static boolean PRINT_JSON = true;

	public static void initial() {
		boolean  android="The Android Project".equalsIgnoreCase(System.getProperty("java.specification.vendor"));
		
		initial(android);
	}

	public static void initial(boolean androidOrJ8) {	

		// Only a true flag changes the driver; false keeps whatever Y2HttpClient.driver already
		// holds.
		if (androidOrJ8)
			Y2HttpClient.driver = "milato.y2.http.ok.Y2OkHttpClient";

		printVersion();
	}

	public static void initial(String log4j) {
		PropertyConfigurator.configureAndWatch(log4j);

		// The log4j setup runs first, so the version lines go through the configured logger.
		initial();
	}

	public static void initial(String log4j,boolean androidOrJ8) {
		PropertyConfigurator.configureAndWatch(log4j);

		initial(androidOrJ8);
	}
	
	
	private static void printVersion(){
		Logger logger = Logger.getLogger(Y2Env.class);
		InputStream is=Y2Env.class.getClassLoader().getResourceAsStream("META-INF/maven/com.milato.y2/y2/pom.properties");
		
		// Version lines appear only when the Maven pom.properties resource is on the classpath;
		// any load failure is ignored so it does not stop initialisation.
		if(is!=null) try (is) {
			Properties p=new Properties();
			p.load(is);
			
			logger.info("POM.groupId:    "+p.get("groupId"));
			logger.info("POM.artifactId: "+p.get("artifactId"));
			logger.info("POM.version:    "+p.get("version"));			
			logger.info("API.version:    "+VER_INFO);
			logger.info("HTTP.driver:    "+Y2HttpClient.driver);
		} catch (Exception e) {
		}
	}

	private Y2Env() {
	}
}
