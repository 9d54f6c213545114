package milato.y2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import milato.y2.http.Y2HttpClient;
import milato.y2.play.DynamicPlayFile;
import milato.y2.play.ProgramFile;
import milato.y2.play.ProgramPlayFile;

/**
 * Base for pushing playlists, programs, dynamic content, shared files and fonts to one screen, and
 * for telling listeners when an upload finishes.
 */
public abstract class Y2ResourceManager {

	protected final Y2Screen y2s;
	
	protected Gson gson;
	
	private List<Y2UploadListener>listeners;
	private Executor listenersExecutor;
	
	/**
	 * Picks the simulator when Y2Env.SIMULATION is set, otherwise the real upload manager, so
	 * callers never choose the subclass themselves.
	 */
	public static Y2ResourceManager instance(Y2Screen y2s) {
		return Y2Env.SIMULATION ? new Y2UploadSimulator(y2s) : new Y2UploadManager(y2s);
	}
	
	protected Y2ResourceManager(Y2Screen y2s) {
		this.y2s = y2s;
		gson = new GsonBuilder().setPrettyPrinting().create();
		// Callbacks walk a snapshot, so listeners may be added or cleared while one is delivered.
		listeners = new CopyOnWriteArrayList<>();
		// A single worker thread means listener callbacks run one at a time in the order they were
		// raised, off the uploading thread. The thread ends once idle, so a finished or discarded
		// manager leaves none behind.
		listenersExecutor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		
	}
	
	public String getUrl() {
		return y2s.getUrl();
	}
	
	public void addListener(Y2UploadListener l) {
		listeners.add(l);
	}
	
	/**
	 * Removes only the listeners; the executor and any callbacks already queued are left alone.
	 */
	public void clear() {
		listeners.clear();
	}
	
	
	public abstract boolean initial();
	
	public abstract void finish();
	
	
	public abstract String writePlaylist(List<ProgramPlayFile> playFiles) 
			throws Y2Exception;
	
	public abstract String writeProgramFile(ProgramFile programFile) 
			throws Y2Exception;
	
	public abstract boolean writeDynamic(DynamicPlayFile dynamicFile) 
			throws Y2Exception;

	public abstract String writeShare(byte[] data, String ext, Y2HttpClient.FileType type)
			throws Y2Exception;
	
	public abstract String writeShare(String pathname, Y2HttpClient.FileType type)
			throws Y2Exception;
	
	public abstract String writeFont(String fontFileName)
			throws Y2Exception;
	
	protected void raiseFileUploaded(final String type, final String local, final String remote) {
		// Listeners are looked up when the task runs, not when it is queued, so a listener added
		// or cleared in between changes who is notified.
		listenersExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				for(Y2UploadListener l:listeners) {
					l.fileUploaded(y2s, type, local, remote);
				}
			}
		});
	}
	

	protected void raiseBinaryUploaded(final String type, final String remote) {
		listenersExecutor.execute(new Runnable() {
			@Override
			public void run() {
				for(Y2UploadListener l:listeners) {
					l.binaryUploaded(y2s, type, remote);
				}
			}
		});
	}
}
