// Stand-in for the screen controller device: one remote function. Not part of the SDK.
package milato.y2.stubs;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * One remote function of the stand-in: takes the request's "input" object and returns the output,
 * which is written as the reply's "output" (null for none). A failure to read or write its files
 * answers error 500.
 */
public interface StubFunction {
	Object call(JsonObject input) throws StubFailure, IOException;
}
